package app.ui;

/**
 * Any media change triggers a full reload. The selfChange flag is ignored.
 */
public final class ReloadOnChangeCallback extends j.n.b.f_2<j.j_2> implements j.n.a.b_2<Boolean, j.j_2> {
    public final LoadVideosTask task;

    public ReloadOnChangeCallback(LoadVideosTask task) {
        super(1);
        this.task = task;
    }

    @Override
    public Object c(Object obj) {
        ((Boolean) obj).booleanValue();
        this.task.viewModel.loadVideos();
        return j.j_2.a;
    }
}
