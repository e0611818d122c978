package com.example.administrator.zdxksf;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file at path; does nothing when it is missing.
     */
    public static void delFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Deletes the files in the photo folder BaseApplication.imagespath; does nothing when it is
     * missing.
     */
    public static void delFileContent() {
        BaseApplication.getInstance();
        File[] files = new File(BaseApplication.imagespath).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}
