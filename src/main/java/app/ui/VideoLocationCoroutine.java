/*
 * Works out where an exported video will be written and posts that File to the view model's
 * outputFile. Below Android Q the result is the shared Movies/LC Video Editor directory, not a
 * file, and fileName is not used. From Q on, a MediaStore video entry with that name is created
 * and the filesystem path recorded for it is returned. invoke builds a fresh instance and calls
 * invokeSuspend directly, which has no suspension points, so all resolver work runs within that
 * call.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import app.media.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine that resolves where a saved video goes and posts the resulting file to the view model.
 */
@DebugMetadata(c = "com.caltefen.lcvideoeffects.activity.VideoMainViewModel$getLocation$1", f = "VideoMainViewModel.kt", l = {}, m = "invokeSuspend")
public final class VideoLocationCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    
    public final VideoMainViewModel viewModel;
    public final String fileName;
    public final Context context;

    public VideoLocationCoroutine(VideoMainViewModel viewModel, String fileName, Context context, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.fileName = fileName;
        this.context = context;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        return new VideoLocationCoroutine(viewModel, fileName, context, completion);
    }
    
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        File outputLocation;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            outputLocation = new File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_MOVIES + File.separator + "LC Video Editor");
        } else {
            ContentValues values = new ContentValues();
            // These three columns name the entry, mark it as MP4 video and place it under
            // Movies/LC Video Editor/ in shared storage.
            values.put("_display_name", this.fileName);
            values.put("mime_type", "video/mp4");
            values.put("relative_path", "Movies/LC Video Editor/");
            Uri uri = this.context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            
            try {
                // The stream is opened and closed with nothing written. An IOException is only
                // printed and the entry is still updated. A null stream, however, makes
                // checkNotNull throw an exception the catch does not cover.
                OutputStream stream = this.context.getContentResolver().openOutputStream(uri);
                Intrinsics.checkNotNull(stream);
                stream.close();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            
            values.clear();
            // Setting is_pending to 0 marks the entry as complete so other apps can see it.
            // notifyChange then alerts observers of this uri.
            values.put("is_pending", 0);
            this.context.getContentResolver().update(uri, values, null, null);
            this.context.getContentResolver().notifyChange(uri, null);
            File videoDir = StoragePaths.videoDir;
            String path;
            Cursor cursor = this.context.getContentResolver().query(uri, null, null, null, null);
            // Without a cursor, the uri's own path is the fallback. Otherwise the _data column of
            // the first row gives the entry's filesystem path.
            if (cursor == null) {
                path = uri.getPath();
            } else {
                cursor.moveToFirst();
                path = cursor.getString(cursor.getColumnIndex("_data"));
                cursor.close();
            }
            
            outputLocation = new File(path);
        }
        
        this.viewModel.outputFile.postValue(outputLocation);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        VideoLocationCoroutine coroutine = new VideoLocationCoroutine(viewModel, fileName, context, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
