/*
 * Runs an external command and returns everything it writes to standard output as one string.
 * runCommand starts the process and passes it to readProcessOutput, which drains stdout to end of
 * stream. Only then does runCommand wait for exit, and the exit code is never checked.
 */
package nativeloader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

class ProcessRunner {
    ProcessRunner() {
    }

    String runCommand(String command) throws IOException, InterruptedException {
        // The command splits on whitespace, as Runtime.exec does. stderr is discarded, and stdout
        // is read before waiting, so neither pipe can fill up and stall the process.
        Process process = new ProcessBuilder(command.trim().split("\\s+"))
                .redirectError(ProcessBuilder.Redirect.to(new File("/dev/null"))).start();
        String output = readProcessOutput(process);
        process.waitFor();
        return output;
    }

    static String readProcessOutput(Process process) throws IOException {
        InputStream inputStream = process.getInputStream();
        String output;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Output is copied in 32-byte chunks; 70 bytes take reads of 32, 32 and 6, then a read
            // of -1 ends the loop.
            byte[] buffer = new byte[32];
            while (true) {
                int read = inputStream.read(buffer, 0, buffer.length);
                if (read >= 0) {
                    byteArrayOutputStream.write(buffer, 0, read);
                } else {
                    // toString decodes the bytes with the platform default charset.
                    output = byteArrayOutputStream.toString();
                    break;
                }
            }
        } catch (Throwable th) {
            // On a read failure the stream is still closed, and any close error is kept as
            // suppressed under the read error.
            try {
                inputStream.close();
            } catch (Throwable closeError) {
                th.addSuppressed(closeError);
            }
            throw th;
        }
        inputStream.close();
        return output;
    }
}
