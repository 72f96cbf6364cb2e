/*
 * Runs the getprop binary as a child process with the property name and returns the first line it
 * prints. It falls back to "" on any exception and logs the failure through Logger.error, which is
 * not gated.
 */
package app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public abstract class SystemProperty {
    private static String getpropPath = "/system/bin/getprop";

    // Reads a system property through getprop; returns "" when it cannot be read
    public static String readSystemProperty(String propName) {
        BufferedReader bufferedReader = null;
        Process process = null;
        String value = "";
        try {
            // Standard error is merged into the output, so if getprop writes an error, its first
            // line becomes the returned value.
            process = new ProcessBuilder().command(getpropPath, propName).redirectErrorStream(true).start();
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String readLine = bufferedReader.readLine();
            if (readLine != null) {
                value = readLine;
            }
            return value;
        } catch (Exception e) {
            Logger.error("Failed to read System Property " + propName + "error:" + e.getMessage());
            return "";
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
    }
}
