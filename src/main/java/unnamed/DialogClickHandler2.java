/*
 * Handles a dialog button click in one of two ways, chosen by the mode given to the constructor.
 * Mode 0 passes the target and payload on to the owner. Any other mode treats the owner as a
 * playlist-name dialog and the target as its text field. If the name is empty, it shows a toast
 * and opens a new dialog. If the name differs from the payload, the playlist is renamed, either
 * through an HTTP request while playlists are being browsed or by updating the local database
 * table and refreshing the page.
 */
package unnamed;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.MyApplication;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

public final class DialogClickHandler2 implements DialogInterface.OnClickListener {
    public final Object payload;
    public final Object owner;
    public final Object target;
    public final int mode;

    public DialogClickHandler2(Object owner, Object target, Object payload, int n) {
        this.mode = n;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Every mode except 0 lands in default. Default comes first in the source, so the break
        // that ends it is what stops execution from falling through into case 0.
        switch (this.mode) {
            default: {
                EditText nameInput = (EditText) this.target;
                PlaylistNameDialog2 dialog = (PlaylistNameDialog2) this.owner;
                // Treats a null Editable and an empty string alike. After the toast, a new dialog
                // is built from the old one's activity and listener so the user can type the name
                // again. Control then reaches the break, and nothing else runs.
                if (nameInput.getText() == null || nameInput.getText().toString().length() == 0) {
                    AppUtils.showToast(dialog.activity, dialog.activity.getResources().getString(R.string.enter_playlist_name), 1);
                    new PlaylistNameDialog2(dialog.activity, dialog.listener).show();
                } else if (!nameInput.getText().toString().equals((String) this.payload)) {
                    MainPage mainPage = (MainPage) dialog.activity;
                    String playlistId = dialog.playlistId;
                    // While playlists are being browsed, the rename goes to the server and this
                    // method returns. Otherwise the local tableMyPlaylist row is changed.
                    if (mainPage.isBrowsingPlaylist) {
                        String name = nameInput.getText().toString();
                        String encodedName = name;
                        String encodedId;
                        // on failure the raw values are sent
                        try {
                            // The name is encoded before the id. If encoding throws, encodedName
                            // may already hold either the encoded or the raw name, and the id
                            // falls back to its raw value in the catch block.
                            encodedName = URLEncoder.encode(name, "utf-8");
                            encodedId = URLEncoder.encode(playlistId, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                            encodedId = playlistId;
                        }

                        String accessToken = SettingsCache.getFacebookToken(MyApplication.instance);
                        StringBuilder builder = new StringBuilder();
                        // The request string is built in stages in the same builder. First come
                        // the fixed pieces with the access token, then the encoded id, then the
                        // rename action, and last the encoded name.
                        MessageHelper.appendEncoded("mChangePlaylist", builder, "&accessToken=", accessToken, "&id=");
                        // The callback is given the raw id and raw name rather than the encoded
                        // forms used in the URL.
                        HttpClient2.get(MessageHelper.appendThreeStrings(builder, encodedId, "&action=rename&name=", encodedName),
                                new ActionResponseCallback(dialog.activity, dialog.activity, playlistId, name, 0));
                        return;
                    }

                    // On the local path, the success message is shown before the database update
                    // runs, and it is not tied to the update's result.
                    mainPage.adHelper.showMessage(dialog.activity.getResources().getString(R.string.playlist_rename_success));
                    DatabaseHelper databaseHelper = ((MainPage) dialog.activity).databaseHelper;
                    String newName = nameInput.getText().toString();
                    ContentValues values = new ContentValues();
                    values.put("NAME", newName);
                    // Because the id is written straight into the where clause, update is called
                    // with null selection arguments.
                    String where = DeliveryStatusMapper.appendWhere("_ID=", playlistId);
                    databaseHelper.database.update("tableMyPlaylist", values, where, null);
                    ((MainPage) dialog.activity).refreshMyPage();
                    return;
                }
                break;
            }
            // Casts the owner, target and payload to the types that method expects. A wrong type
            // raises ClassCastException here.
            case 0: {
                ((com.onesignal.o) this.owner).F((NotificationData) this.target, (List) this.payload);
            }
        }

    }
}
