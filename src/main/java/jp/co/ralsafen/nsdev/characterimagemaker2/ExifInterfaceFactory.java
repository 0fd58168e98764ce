/*
 * Creates an ExifInterface from an open FileDescriptor and passes on any IOException. The NewApi
 * lint suppression lets callers compile it without their own API-level check, so choosing when to
 * call it is left to them. noOp does nothing.
 */
package jp.co.ralsafen.nsdev.characterimagemaker2;

import android.annotation.SuppressLint;
import android.media.ExifInterface;

import java.io.FileDescriptor;
import java.io.IOException;

//******************************************************************************************************************************
//■ ExifInterface安全作成クラス
//******************************************************************************************************************************
public final class ExifInterfaceFactory {
    //-----------------------------------------------------------------------------------------------------------------
    // FileDescriptor から ExifInterface を作成する
    //-----------------------------------------------------------------------------------------------------------------
    @SuppressLint("NewApi")
    public static ExifInterface createExifInterface(FileDescriptor fileDescriptor) throws IOException{
        // This constructor reads the metadata straight from the descriptor; the caller keeps
        // ownership of the descriptor and must keep it open while it is read.
        return new ExifInterface(fileDescriptor);
    }

    // 何もしない
    public static void noOp() {}
}
