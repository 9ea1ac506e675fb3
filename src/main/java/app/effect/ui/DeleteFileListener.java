package app.effect.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

/**
 * Runs on confirmed delete: deletes the file, then removes the entry from the shared list and
 * refreshes.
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
            // A file that can't be deleted keeps its entry and shows no toast.
            if (!this.file.delete()) {
                return;
            }
            // Removes by the index captured at bind time, so the list must not have changed since
            // then.
            StatusAdapter.statuses.remove(this.pos);
            this.statusAdapter.notifyDataSetChanged();
            Toast.makeText(this.statusAdapter.activity, "Delete Sucessfully..", Toast.LENGTH_LONG).show();
        }
    }
