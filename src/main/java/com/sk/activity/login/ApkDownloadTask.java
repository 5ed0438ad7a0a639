/*
 * Downloads an update package over HTTP into the public Downloads folder, checks that its signers
 * match those of the running app, and only then opens the system installer on it. setContext must
 * be called before execute, because the signature check and the install launch both use that
 * context. All the work runs in downloadApk on the background thread, which always returns null
 * and only logs failures.
 */
package com.sk.activity.login;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

public class ApkDownloadTask extends AsyncTask {
	    private Context context;

	    @Override
		protected Object doInBackground(Object... params) {
			
			// Only the first parameter is used, and it must be a String or the cast throws.
			return this.downloadApk((String) params[0]);
			
		}
	    
	    protected Void downloadApk(String... urls) {
	        try {
	            URL url = new URL(urls[0]);

	            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
	            connection.setRequestMethod("GET");
	            connection.setDoOutput(false);
	            connection.connect();

	            //this is the directory where the new downloaded file will be tranfered to
	            Log.v("UpdateApp", "PATH: " + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
	            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
	            Log.v("UpdateApp", "PATH: " + path);
	            
	            File downloadDir = new File(path);
	            downloadDir.mkdirs();
	            File outputFile = new File(downloadDir, "/dg.apk");
	            
	            if(outputFile.exists()){
	                outputFile.delete();
	            }
	            // Resources close before the finally block runs, so both streams are closed before
	            // the disconnect. The loop copies 1024-byte chunks until read returns -1.
	            try (FileOutputStream fos = new FileOutputStream(outputFile);
	                    InputStream is = connection.getInputStream()) {
	                byte[] buffer = new byte[1024];
	                int length = 0;

	                while ((length = is.read(buffer)) != -1) {
	                    fos.write(buffer, 0, length);
	                }
	            } finally {
	                connection.disconnect();
	            }

	            // A package that cannot be parsed, or whose signer set differs, is deleted and
	            // never offered for install.
	            if (!hasMatchingSignature(outputFile)) {
	                Log.e("UpdateAPP", "Update error! Package signature does not match the installed application");
	                outputFile.delete();
	                return null;
	            }

	            Intent intent = new Intent(Intent.ACTION_VIEW);
	            intent.setDataAndType(Uri.fromFile(new File(path + "/dg.apk")), "application/vnd.android.package-archive");
	            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            context.startActivity(intent);

	        } catch (Exception e) {
	            // Any failure ends here and is only logged, including a context that was never
	            // set.
	            Log.e("UpdateAPP", "Update error! " + e.getMessage());
	        }
	        return null;
	    }

	    /**
	     * Compares signer sets as HashSets, so order and duplicates are ignored, and missing or
	     * empty signatures on either side give false. For example, an archive signed by A alone
	     * does not match an app signed by A and B.
	     */
	    private boolean hasMatchingSignature(File apk) throws PackageManager.NameNotFoundException {
	        PackageManager pm = context.getPackageManager();
	        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
	        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
	            return false;
	        }
	        PackageInfo ownInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
	        if (ownInfo.signatures == null || ownInfo.signatures.length == 0) {
	            return false;
	        }
	        return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
	                .equals(new HashSet<Signature>(Arrays.asList(ownInfo.signatures)));
	    }

	    public void setContext(Context context){
	        this.context = context;
	    }
}
