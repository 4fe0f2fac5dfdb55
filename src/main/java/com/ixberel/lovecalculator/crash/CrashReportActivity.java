/*
 * Shows an error report passed in the "error" intent extra and lets the user email it through a
 * chooser. On creation it also makes CrashHandler the default handler for uncaught exceptions.
 */
package com.ixberel.lovecalculator.crash;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixberel.lovecalculator.R;

public class CrashReportActivity extends Activity {


    private Button sendButton;
    private TextView errorView;

    private void sendEmail(String error){
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@developer.example", null));
        intent.putExtra(Intent.EXTRA_TEXT, error);
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the layout is set, so an uncaught exception from the view setup below
        // also reaches CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        setContentView(R.layout.lovecalc_exception_handler);

        sendButton = (Button) findViewById(R.id.ibSendException);
        errorView = (TextView) findViewById(R.id.error);

        final String error = getIntent().getStringExtra("error");
        errorView.setText(error);

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendEmail(error);
            }
        });

    }

}
