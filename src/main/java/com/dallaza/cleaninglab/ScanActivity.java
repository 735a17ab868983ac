package com.dallaza.cleaninglab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.BaseActivity;
import app.ScanProgressTask;
import app.data.PathGenerator;

import java.util.Timer;
import java.util.TimerTask;

public class ScanActivity extends BaseActivity {
    public ProgressBar progressBar;
    public TextView percentText;
    public TextView statusText;
    public TextView pathText;
    public ImageView completeIcon;

    public PathGenerator scanner;

    public boolean scanning;

    @Override
    public void onBackPressed() {
        if (!scanning) backHandler.handle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);

        progressBar = findViewById(R.id.pbScan);
        percentText = findViewById(R.id.tvScan);
        statusText = findViewById(R.id.tvScanStatus);
        pathText = findViewById(R.id.tvScanPath);
        completeIcon = findViewById(R.id.ivScanComplete);

        scanner = new PathGenerator();
    }

    public void onScan(View ignore) {
        if (!scanning) {
            scanning = true;
            statusText.setText(R.string.app_status_scanning);
            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.prg_scan_active, null));

            Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    PathGenerator generator = scanner;
                    // Once the scan is complete every tick refreshes the UI.
                    boolean updateFrame = true;
                    if (generator.percent != 100) {
                        updateFrame = false;
                        if (++generator.tick == generator.offsets[generator.percent]) {
                            generator.percent++;
                            updateFrame = true;
                        }
                        int pathTick = (generator.pathTick + 1) % (generator.random.nextInt(30) + 1);
                        generator.pathTick = pathTick;
                        if (updateFrame || pathTick == 0) {
                            if (generator.percent >= generator.nextRootPercent) {
                                if (generator.rootFolders.size() > 1) {
                                    generator.rootFolders.remove(generator.rootIndex);
                                    generator.pickRoot();
                                }
                            }
                            String folderName = PathGenerator.folderNames[generator.random.nextInt(PathGenerator.folderCount)];
                            String fileName = PathGenerator.fileNameParts[generator.random.nextInt(PathGenerator.nameCount)];

                            generator.basePath = generator.rootDir
                                    .concat(folderName)
                                    .concat(fileName);
                            updateFrame = true;
                        }
                    }
                    if (updateFrame) {
                        runOnUiThread(new ScanProgressTask(this, ScanActivity.this));
                    }
                }
            };
            timer.schedule(task, 0, 10);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onBackPressed();
    }
}
