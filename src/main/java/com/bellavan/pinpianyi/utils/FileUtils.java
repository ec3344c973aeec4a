/*
 * Writes H5 offline package files to disk. copyFile streams a given input into a target file,
 * creating missing parent folders. unZipFolder extracts each zip entry under the output folder
 * after checking that its resolved path stays inside it.
 */
package com.bellavan.pinpianyi.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.FileInputStream;

/**
 * Files of the H5 offline packages: copy a stream to a file, unzip a package into a folder.
 */
public class FileUtils {

    /**
     * 复制流到文件（流会被关闭）
     */
    public static void copyFile(InputStream in, String targetPath) throws IOException {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams are closed even when reading or writing throws, including the caller's
        // stream.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }

    /**
     * 解压zip到目录；指向目录外的条目（"../"）被拒绝
     */
    public static void unZipFolder(String zipFilePath, String outPath) throws IOException {
        File outDir = new File(outPath);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        // The trailing separator stops a sibling folder from passing the prefix test; e.g. with
        // the output at /a/out, an entry "../out2/x" resolves to /a/out2/x, which does not start
        // with "/a/out/".
        String outCanonical = outDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFilePath))) {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(outDir, entry.getName());
                if (!file.getCanonicalPath().startsWith(outCanonical)) {
                    // The exception aborts the whole extraction; entries written before it stay on
                    // disk.
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    int len;
                    // On a ZipInputStream, read returns -1 at the end of the current entry, not
                    // the whole archive.
                    while ((len = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
            }
        }
    }
}
