package app.effect.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

/**
 * Runs on confirmed delete: removes the entry from the shared list, refreshes, then deletes the
 * file.
 */
public class DeleteFileListener implements DialogInterface.OnClickListener {

    public final StatusAdapter statusAdapter;
        public final int pos;
        public final File file;

        public DeleteFileListener(StatusAdapter statusAdapter, int position, File file) {
            this.statusAdapter = statusAdapter;
            this.pos = position;
            this.file = file;
        }

        @Override // android.content.DialogInterface.OnClickListener
        public void onClick(DialogInterface dialogInterface, int which) {
            // Removes by the index captured at bind time, so the list must not have changed since
            // then.
            StatusAdapter.statuses.remove(this.pos);
            this.statusAdapter.notifyDataSetChanged();
            this.file.delete();
            // The success toast follows whatever delete() returned.
            Toast.makeText(this.statusAdapter.activity, "Delete Sucessfully..", 1).show();
        }
    }
