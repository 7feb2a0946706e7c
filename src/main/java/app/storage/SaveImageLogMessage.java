/*
 * Lazily builds a file-save log line: fileInfo.path, cast to String, followed by a method label
 * that the index given at construction picks.
 */
package app.storage;

import kotlin.jvm.functions.Function0;

import app.lambdas2.FileInfo;

public final class SaveImageLogMessage implements Function0 {

    /**
     * 3 and 2 give folder-check labels, 0 and 1 both give the saveImageFile label, and any other
     * value gives the saveFile label.
     */
    public final int messageIndex;

    public final FileInfo fileInfo;

    public SaveImageLogMessage(FileInfo fileInfo, int messageIndex) {
        this.messageIndex = messageIndex;
        this.fileInfo = fileInfo;
    }

    @Override
    public final Object invoke() {
        StringBuilder stringBuilder;
        String str;
        switch (messageIndex) {
            case 3:
                    stringBuilder = new StringBuilder();
                    // path is read when invoke runs, not at construction. A non-String path throws
                    // ClassCastException, a null one is appended as null, and a null fileInfo
                    // throws NullPointerException.
                    str = (String) this.fileInfo.path;
                    return stringBuilder.append(str).append(" createBaseFolderIfRequired() : Folder exists").toString();
            case 2:
                    stringBuilder = new StringBuilder();
                    str = (String) this.fileInfo.path;
                    return stringBuilder.append(str).append(" doesDirectoryExists() : ").toString();
            case 1:
                    stringBuilder = new StringBuilder();
                    str = (String) this.fileInfo.path;
                    return stringBuilder.append(str).append(" saveImageFile() : ").toString();
            case 0:
                    stringBuilder = new StringBuilder();
                    str = (String) this.fileInfo.path;
                    return stringBuilder.append(str).append(" saveImageFile() : ").toString();
            default:
                    stringBuilder = new StringBuilder();
                    str = (String) this.fileInfo.path;
                    return stringBuilder.append(str).append(" saveFile() : ").toString();
        }
    }
}
