/*
 * Reacts to each new image from an ImageReader by queueing a DispatchTask of type 1 on the given
 * executor, unless the shared ReaderState is already marked closed.
 */
package app.dispatch;

import android.media.ImageReader;

import java.util.concurrent.Executor;

import cameracore.ImageSink;
import reader.ReaderState;
import tasks.DispatchTask;

public final class ImageAvailableHandler implements ImageReader.OnImageAvailableListener {
    public final Executor executor;
    public final ReaderState lock;
    public final ImageSink listener;

    public ImageAvailableHandler(ReaderState readerState, Executor executor, ImageSink imageSink) {
        this.lock = readerState;
        this.executor = executor;
        this.listener = imageSink;
    }

    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
        ReaderState readerState = this.lock;
        Executor executor = this.executor;
        ImageSink imageSink = this.listener;
        // The closed check and the hand-off happen under the reader state's lock, so no task is
        // queued after a thread holding that lock has set closed.
        synchronized (readerState.lock) {
            if (!readerState.closed) {
                executor.execute(new DispatchTask(readerState, imageSink, 1));
            }
        }
    }
}
