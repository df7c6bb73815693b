/*
 * Shows three buttons. Live swap and photo swap both store a face swap mode in SharedState and
 * then open Camera_View; the creations button opens CreationList.
 */
package iconic.liveface.swapcamera.facechanger.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanrevex.labs.faceswaplive.FSProcessor;

import iconic.liveface.swapcamera.facechanger.Camera_View;
import iconic.liveface.swapcamera.facechanger.CreationList;
import iconic.liveface.swapcamera.facechanger.R;

import unnamed.BaseActivity;
import unnamed.SharedState;

/**
 * The hub the splash opens: live swap, photo swap, and the pictures taken so far.
 */
public class Start extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons are looked up only after setContentView, because before it findViewById
        // finds nothing.
        setContentView(R.layout.start);

        findViewById(R.id.liveSwapButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera(FSProcessor.AppMode.SwapLive);
            }
        });
        findViewById(R.id.photoSwapButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCamera(FSProcessor.AppMode.SwapPhoto);
            }
        });
        findViewById(R.id.creationsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Start.this, CreationList.class));
            }
        });
    }

    /**
     * Camera_View enters the face swap mode kept in SharedState.faceSwapMode.
     */
    private void openCamera(int faceSwapMode) {
        SharedState.faceSwapMode = faceSwapMode;
        startActivity(new Intent(this, Camera_View.class));
    }
}
