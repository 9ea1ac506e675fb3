/*
 * Reloads the video list on each content change. It ignores the selfChange value and calls
 * loadVideos on the view model, reached through the task that created this callback.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReloadOnChangeCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final LoadVideosTask task;

    public ReloadOnChangeCallback(LoadVideosTask task) {
        super(1);
        this.task = task;
    }

    @Override
    public Unit invoke(Boolean selfChange) {
        selfChange.booleanValue();
        this.task.viewModel.loadVideos();
        return Unit.INSTANCE;
    }
}
