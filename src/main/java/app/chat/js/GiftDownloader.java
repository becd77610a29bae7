/*
 * Downloads gift resource files over HTTP on background threads, writing each to a temporary file
 * and renaming it into place. Files reached through downloadIfMissing are fetched one at a time
 * and never counted. Files in downloadList go through downloadAll. The ones already present, plus
 * each counted task that ends, add to finishedCount under this object's lock. When the count
 * equals the list size, a message with what 1 goes to handler, which calls the listener's onDone
 * on the thread that built the downloader.
 */
package app.chat.js;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welvidor.natives.ivp.common.bean.FileDownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.core.DebugLogger;
import app.util2.Callback;

public class GiftDownloader {
    public static final String TAG = "DownloadGift";
    /**
     * Receives onDone once finishedCount reaches the size of downloadList.
     */
    public Callback listener;
    /**
     * Shared by downloadAll and every counted task, and only changed while holding the
     * GiftDownloader monitor.
     */
    public Integer finishedCount = 0;
    public Handler handler;
    public ArrayList<FileDownloadInfo> downloadList = new ArrayList<>();

    private boolean fileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    public void downloadIfMissing(String root, String giftUrl, String giftResName) {
        // Names are joined by plain concatenation, so root and giftUrl must already end with a
        // separator, e.g. "/gifts/" + "a.png".
        String giftFullName = root + giftResName;
        String giftFullUrl = giftUrl + giftResName;
        DebugLogger.debug(TAG, "giftFullName>>" + giftFullName);
        DebugLogger.debug(TAG, "giftFullUrl>>" + giftFullUrl);
        if (!(giftFullName.equals("") || giftFullUrl.equals(""))) {
            if (!fileExists(giftFullName)) {
                // The two-argument task leaves counted at 0, so these downloads never touch
                // finishedCount or trigger onDone.
                DownloadTask task = new DownloadTask(giftFullName, giftFullUrl);
                new Thread(task).start();
            }
        }
    }

    // Synchronized with the tasks' counting, so each file is counted once and onDone is sent once:
    // by this method when every file was there, else by the task that counts the last one.
    public synchronized void downloadAll() {
        for (int i = 0; i < downloadList.size(); i++) {
            // A file already on disk counts as finished at once and is not downloaded again. For
            // example, with three entries of which two exist, finishedCount becomes 2 here, and
            // the one started task raises it to 3 when it ends.
            if (fileExists(downloadList.get(i).getPath())) {
                downloadList.get(i).setState(1); // mark downloading finished;
                finishedCount++;
            } else {
                // This task sets counted to 1 and takes its path and url from the entry.
                DownloadTask task = new DownloadTask(downloadList.get(i));
                new Thread(task).start();
            }
        }

        // Covers the case where no task was started, including an empty list on a fresh
        // downloader, where 0 equals size 0 and onDone is sent at once.
        if (finishedCount == downloadList.size()) {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    public class DownloadTask implements Runnable {
        public String url;
        public String localPath;
        /**
         * 1 for tasks built from a FileDownloadInfo, 0 for tasks from downloadIfMissing.
         */
        public int counted; // only those in download list are counted
        public FileDownloadInfo info;

        public DownloadTask(FileDownloadInfo info) {
            this.info = info;
            this.localPath = info.getPath();
            this.url = info.getUrl();
            this.counted = 1;
        }

        public DownloadTask(String localPath, String url) {
            this.localPath = localPath;
            this.url = url;
            this.counted = 0;
        }

        @Override
        public void run() {
            try {
                URL link = new URL(url);
                Log.d(TAG, "run: " + url);
                HttpURLConnection httpConnection = (HttpURLConnection) link.openConnection();
                // Sends the platform's default agent string, read from the http.agent system
                // property.
                String userAgent = System.getProperty("http.agent");
                httpConnection.setRequestProperty("User-Agent", userAgent);
                httpConnection.setDoInput(true);
                httpConnection.connect();

                InputStream in = httpConnection.getInputStream();
                // The download lands in a sibling file with a "_temp" suffix, so dest only appears
                // once all bytes are written and the rename runs.
                File tmp = new File(localPath + "_temp");
                File dest = new File(localPath);
                // Leftovers from an earlier run and the existing file are both removed before
                // writing, so a failed transfer leaves no file at localPath.
                if (tmp.exists()) {
                    tmp.delete();
                }

                if (dest.exists()) {
                    dest.delete();
                }

                tmp.createNewFile();
                FileOutputStream out = new FileOutputStream(tmp);
                byte buffer[] = new byte[1024];
                while (true) {
                    int read = in.read(buffer);
                    if (read != -1) {
                        out.write(buffer, 0, read);
                        out.flush();
                    } else {
                        out.close();
                        // The rename happens only after out is closed, once read returns -1 at the
                        // end of the stream.
                        tmp.renameTo(dest);
                        // Only list entries carry an info, so the state is marked finished only
                        // for counted tasks that reach the end of the stream.
                        if (counted == 1) {
                            info.setState(1);
                        }
                        break;
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Counting in finally means a failed download still advances finishedCount. So
                // onDone fires once every counted task has ended, whether or not its file arrived,
                // and failed entries keep their earlier state.
                if (counted == 1) {
                    synchronized (GiftDownloader.this) {
                        finishedCount++;
                        // Only the task whose increment makes the count equal the list size sends
                        // the message.
                        if (finishedCount == downloadList.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }
        }
    }

    public GiftDownloader() {

    }

    /**
     * Only this constructor sets listener and handler, which downloadAll and counted tasks use to
     * report completion.
     */
    public GiftDownloader(Callback listener) {
        this.listener = listener;
        // Handler() binds to the Looper of the constructing thread, so onDone runs on that thread
        // rather than on a download thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    GiftDownloader.this.listener.onDone();
                }
            }
        };

    }
}
