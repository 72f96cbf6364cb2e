/*
 * Reads a text asset as UTF-8 into one string, joining lines with no separator because readLine
 * drops line endings, so a multi-line JSON file comes back as one line.
 */
package app.util3;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public abstract class AssetUtils {
    private static final Map cache = new HashMap() {
    };

    public static String readAsset(Context context, String assetJson) throws IOException {
        StringBuilder res = new StringBuilder();
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(context.getAssets().open(assetJson), StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(isr);
            String line;
            while ((line = reader.readLine()) != null) {
                res.append(line);
            }
            isr.close();
        } catch (IOException e) {
            if (isr != null) {
                isr.close();
            }
            throw new RuntimeException("readAssetConfigJson error:" + e);
        }
        return res.toString();
    }
}
