/*
 * Lets the user pick a gallery image and passes the decoded bitmap to the shared driver's setLogo.
 * The button starts the pick for a result. onActivityResult then filters on the request code, the
 * result and the data, checks that the printer is connected, decodes the image and reports each
 * outcome with a toast.
 */
package com.renvevel.btprinttester;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.renvevel.BluetoothPrinter;

import java.io.IOException;
import java.io.InputStream;

/** Picks an image from the gallery and stores it in the printer as the logo that Print Logo prints. */
public class SetLogo extends Fragment {
    /**
     * This is copied when the fragment is constructed, so BluetoothPrinterMain must have set the
     * driver first, which its onCreate does before restoring fragments.
     */
    private BluetoothPrinter mBtp = BluetoothPrinterMain.mBtp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.set_logo, container, false);
        Button btnPickImage = (Button) view.findViewById(R.id.btnPickImage);
        btnPickImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Starting the pick through the fragment routes the result back to this fragment's
                // onActivityResult. The request code is the same one AsciiFragment uses.
                startActivityForResult(intent, AsciiFragment.RESULT_LOAD_IMAGE);
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request, or a result without data does nothing.
        if (requestCode != AsciiFragment.RESULT_LOAD_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The connection is checked before the image is read, so an offline printer costs no
        // decoding and the user is told why nothing was stored.
        if (mBtp.getState() != BluetoothPrinter.STATE_CONNECTED) {
            Toast.makeText(getContext(), "Printer is not connected", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap logo = null;
        // try-with-resources closes the stream even when decoding fails. An unreadable URI throws
        // an IOException and non-image data decodes to null; both cases leave logo null for the
        // check below.
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData())) {
            logo = BitmapFactory.decodeStream(in);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (logo == null) {
            Toast.makeText(getContext(), "The image could not be read", Toast.LENGTH_SHORT).show();
            return;
        }
        // The success toast follows as soon as setLogo returns on this thread.
        mBtp.setLogo(logo);
        Toast.makeText(getContext(), "Logo sent to the printer", Toast.LENGTH_SHORT).show();
    }
}
