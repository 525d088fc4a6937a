/*
 * File helpers over java.io and NIO. Creation goes through createFile, which makes missing parent
 * directories first; both write helpers hand an InputStream to write, which creates an absent file
 * and copies in 8 KB chunks; deleteDir removes a tree depth-first, children before their
 * directory.
 */
package com.ellalin.utils.java;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers; failures give false (or null), never an exception.
 */
public class FileUtils {

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Deletes the directory and all it holds; true also when it did not exist.
     */
    public static boolean deleteDir(String dirPath) {
        return dirPath != null && deleteDir(new File(dirPath));
    }

    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            return true;
        }
        // A plain file at the path is left alone and gives false.
        if (!dir.isDirectory()) {
            return false;
        }
        // listFiles is null when the directory cannot be listed; the loop is then skipped and the
        // final delete decides the result.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Files are deleted directly and anything else recursively; the first failure
                // stops the walk, and what was already deleted stays gone.
                if (file.isFile() ? !file.delete() : !deleteDir(file)) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    public static boolean createOrExistsFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists()) {
            return file.isFile();
        }
        return createFile(file);
    }

    /**
     * Replaces the file by a new empty one, making its parent directories as needed.
     */
    public static boolean createFileByDeleteOldFile(File file) {
        // Reads as file == null || (exists && !delete): an existing file that cannot be deleted
        // stops here.
        if (file == null || file.exists() && !file.delete()) {
            return false;
        }
        return createFile(file);
    }

    private static boolean createFile(File file) {
        File parent = file.getParentFile();
        // Parents are made only when missing; mkdirs failing, e.g. because a plain file has the
        // parent's name, gives false.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeFileFromString(File file, String content, boolean append) {
        return content != null && write(file, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), append);
    }

    public static boolean writeFileFromIS(File file, InputStream is, boolean append) {
        return is != null && write(file, is, append);
    }

    private static boolean write(File file, InputStream is, boolean append) {
        if (file == null || !file.exists() && !createFile(file)) {
            return false;
        }
        // Declaring is as a resource closes the caller's stream as well, whether the copy succeeds
        // or fails.
        try (InputStream in = is; OutputStream os = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String readFile2String(File file, String charsetName) {
        if (!isFileExists(file)) {
            return null;
        }
        try {
            // An unknown charsetName throws UnsupportedEncodingException, an IOException, so it
            // also gives null.
            return new String(Files.readAllBytes(file.toPath()), charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The name after the last path separator: "a/b/c.png" gives "c.png".
     */
    public static String getFileName(String filePath) {
        if (filePath == null) {
            return null;
        }
        // No separator gives -1 + 1 = 0, the whole string; a trailing separator as in "a/b/" gives
        // "".
        return filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1);
    }

    /**
     * The extension without its dot: "c.png" gives "png", a name without one gives "".
     */
    public static String getFileExtension(String filePath) {
        if (filePath == null) {
            return null;
        }
        int dot = filePath.lastIndexOf('.');
        // A dot before the last separator belongs to a directory: "a.b/c" gives "", and "c." gives
        // "" too.
        return dot == -1 || filePath.lastIndexOf(File.separatorChar) >= dot ? "" : filePath.substring(dot + 1);
    }
}
