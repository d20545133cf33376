// Stand-in for the ZXingLite library's scanner screen (not served here): the camera is a device, so
// the code's text is typed into a field; the confirm button returns it under "SCAN_RESULT" with
// RESULT_OK, back returns RESULT_CANCELED.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText etCode = new EditText(this);
        etCode.setId(android.R.id.edit);
        etCode.setHint("扫码内容");
        Button btnOk = new Button(this);
        btnOk.setId(android.R.id.button1);
        btnOk.setText("确定");
        btnOk.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", etCode.getText().toString()));
            finish();
        });
        layout.addView(etCode);
        layout.addView(btnOk);
        setContentView(layout);
    }
}
