/*
 * Opens a popup menu on a row's menu button. Choosing delete looks up the row's file and, if it
 * exists, asks for confirmation in a dialog whose Delete button hands off to DeleteFileListener
 * and whose Cancel button hands off to DialogCancelListener. A missing file shows an error toast
 * instead.
 */
package app.effect.ui;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import com.caltefen.lcvideoeffects.R;

import java.io.File;

public class StatusMenuListener implements View.OnClickListener {

    public final StatusAdapter statusAdapter;
        public final int pos;

        public StatusMenuListener(StatusAdapter statusAdapter, int position) {
            this.statusAdapter = statusAdapter;
            this.pos = position;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            PopupMenu popup = new PopupMenu(this.statusAdapter.activity, view);
            popup.getMenuInflater().inflate(R.menu.item_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.delete) {
                        // Reads the shared static list at the captured position, so that entry
                        // must still exist; its path names the file.
                        File statusFile = new File(StatusAdapter.statuses.get(pos).path).getAbsoluteFile();
                        if (statusFile.exists()) {
                            // The confirmed path gets the absolute file already checked and the
                            // same position, so the removal hits the entry just read.
                            new AlertDialog.Builder(statusAdapter.activity).setMessage("Are you sure you want to delete status?").setPositiveButton("Delete", new DeleteFileListener(statusAdapter, pos, statusFile)).setNegativeButton("Cancel", new DialogCancelListener(statusAdapter)).show();
                        } else {
                            Toast.makeText(statusAdapter.activity, "Something went wrong...", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Every menu item counts as handled, including ones other than delete, which
                    // do nothing.
                    return true;
                }
            });
            popup.show();
        }
    }
