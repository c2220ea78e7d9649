package app.telemetry;

import com.ss.android.socialbase.downloader.chunk.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public class FileCleaner2 {

    public static void cleanStale() {
        List<DownloadInfo> downloadModels = DownloadHelper.getInstance().getDownloadedTasks(DownloadConfig2.getContext());
        if (downloadModels == null || downloadModels.size() <= 0) {
            return;
        }

        for (int i = 0; i < downloadModels.size(); i++) {
            DownloadInfo downloadModel = downloadModels.get(i);
            File file = new File(downloadModel.cbj(), downloadModel.cbm());
            long fileLastModify = file.lastModified();

            DownloadSettings config = DownloadSettings.getById(downloadModel.getDownloadId());
            int livingTime = config.getInt(StringDecryptor.decode(""), 0);
            long livingTimeInMills = livingTime * 60L * 60 * 1000L;
            if (livingTimeInMills <= 0) {
                livingTimeInMills = 7 * 24 * 60 * 60 * 1000L;
            }

            if (file.isFile() && file.exists() && (System.currentTimeMillis() - fileLastModify >= livingTimeInMills)) {
                truncateAndDelete(file);
                ConfigBuilder2.getInstance(DownloadConfig2.getContext()).remove(downloadModel.getDownloadId());
            }
        }
    }

    public static void cleanUnused() {
        List<DownloadInfo> downloadModels = ConfigBuilder2.getInstance(DownloadConfig2.getContext()).findTasksByStatus(StringDecryptor.decode(""));
        if (downloadModels == null || downloadModels.isEmpty()) {
            return;
        }

        for (int i = 0; i < downloadModels.size(); i++) {
            DownloadInfo downloadModel = downloadModels.get(i);
            if (downloadModel == null) {
                continue;
            }

            String dir = downloadModel.getSavePath() + File.separator + downloadModel.getName();
            File file = new File(dir);
            if (file.exists()) {
                long fileLastModifyTime = System.currentTimeMillis() - file.lastModified();
                boolean needClean = false;
                DownloadSettings config = DownloadSettings.getById(downloadModel.getDownloadId());
                int livingTime = config.getInt(StringDecryptor.decode(""), 0);
                long livingTimeInMills = livingTime * 60L * 60 * 1000L;
                if (livingTimeInMills <= 0) {
                    livingTimeInMills = 7 * 24 * 60 * 60 * 1000L;
                }

                if (fileLastModifyTime >= livingTimeInMills) {
                    needClean = true;
                }
                if (!needClean) {
                    needClean = AppUtils.isFileLocked(DownloadConfig2.getContext(), dir);
                }

                if (needClean) {
                    truncateAndDelete(file);
                }
            }
        }
    }

    public static void truncateAndDelete(File file) {
        FileOutputStream fo = null;
        try {
            fo = new FileOutputStream(file);
            fo.write(StringDecryptor.decode("").getBytes());
            fo.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fo != null) {
                    fo.close();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        file.delete();
    }

}
