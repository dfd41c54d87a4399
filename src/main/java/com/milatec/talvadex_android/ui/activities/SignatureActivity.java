/*
 * Shows a full-screen signature pad and returns the drawing to the caller as activity result
 * extras. When ARG_IS_UPDATE_SIGNATURE is true the save button and instruction text are relabelled
 * for updating an existing signature; otherwise the layout's own texts stay. Saving encodes the
 * drawn bitmap as Base64 and puts it in the result together with the state of the save-for-future
 * checkbox. Cancelling also finishes with RESULT_OK but leaves out both extras.
 */
package com.milatec.talvadex_android.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.kyanogen.signatureview.SignatureView;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.helpers.ImageUtils;
import com.milatec.talvadex_android.helpers.UiUtils;

public class SignatureActivity extends BaseFirebaseAppCompatActivity {
    public static final String ARG_SIGNATURE_DATA = "ARG_SIGNATURE_DATA";
    public static final String ARG_IS_UPDATE_SIGNATURE = "ARG_IS_UPDATE_SIGNATURE";
    public static final String ARG_IS_SAVE_FOR_FUTURE = "ARG_IS_SAVE_FOR_FUTURE";

    SignatureView mSignatureView;
    Button mSaveBtn;
    Button mCancelBtn;
    Button mClearBtn;
    CheckBox mSaveForFuture;
    TextView mInstructionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        // Stretches the activity window to the full width and height of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mSignatureView = findViewById(R.id.SV_signatureView);
        mSaveBtn = findViewById(R.id.Btn_saveSignBtn);
        mCancelBtn = findViewById(R.id.Btn_cancel);
        mClearBtn = findViewById(R.id.Btn_clearSign);
        mSaveForFuture = findViewById(R.id.CB_saveSignForFuture);
        mInstructionView = findViewById(R.id.TV_signPadInstruction);
        Bundle extras = getIntent().getExtras();
        // Started without extras, the activity keeps the layout's default labels and acts as a
        // new-signature pad.
        if(extras != null) {
            boolean isUpdateSignature = extras.getBoolean(ARG_IS_UPDATE_SIGNATURE, false);
            if (isUpdateSignature) {
                initializeForUpdatingSign();
            }
        }
        initActionHandlers();
    }

    private void initializeForUpdatingSign() {
        mSaveBtn.setText(R.string.save);
        mInstructionView.setText(R.string.update_my_signature);
    }

    private void initActionHandlers() {
        mClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Erases only the drawing; the checkbox and the labels keep their state.
                mSignatureView.clearCanvas();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries no extras, so callers tell cancel from save by the missing
                // ARG_SIGNATURE_DATA, not by the result code.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mSaveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty canvas shows a toast and keeps the activity open, so a blank signature
                // is never returned.
                if (mSignatureView.isBitmapEmpty()) {
                    UiUtils.toast("Please draw your signature.");
                    return;
                }
                // The bitmap is turned into a Base64 string by ImageUtils and sent as a string
                // extra.
                String signatureData = ImageUtils.getBase64From(mSignatureView.getSignatureBitmap());
                Intent intent = new Intent();
                intent.putExtra(ARG_SIGNATURE_DATA, signatureData);
                // The checkbox state is sent with the signature so the caller can decide whether
                // to keep it.
                intent.putExtra(ARG_IS_SAVE_FOR_FUTURE, mSaveForFuture.isChecked());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
