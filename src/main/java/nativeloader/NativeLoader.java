package nativeloader;

import org.sqlite.SQLiteJDBCLoader;

public abstract class NativeLoader {
    public static String getNativeLibraryName() {
        String mapLibraryName = System.mapLibraryName("sqlitejdbc");
        // Only a .dylib suffix is changed to .jnilib. All other names, including null, are
        // returned unchanged.
        return (mapLibraryName == null || !mapLibraryName.endsWith(".dylib")) ? mapLibraryName : mapLibraryName.replace(".dylib", ".jnilib");
    }

    public static String getNativeResourcePath() {
        // The path mirrors SQLiteJDBCLoader's package. For example, package a.b gives "/a/b/native/" followed
        // by the OS folder.
        return String.format("/%s/native/%s", SQLiteJDBCLoader.class.getPackage().getName().replace(".", "/"), OsInfo.getNativeLibFolderPath());
    }

    public static boolean resourceExists(String directory, String fileName) {
        return SQLiteJDBCLoader.class.getResource(directory + "/" + fileName) != null;
    }
}
