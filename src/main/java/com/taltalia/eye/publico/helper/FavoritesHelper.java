/*
 * Shows a bottom menu for one favorite and carries out the chosen action: renaming goes through an
 * input dialog, while deleting runs at once. Each change is applied to the database and to the
 * favorite list and name-keyed map held by DeviceManager, and then the caller's listener is told
 * so it can refresh. Because the map is keyed by favorite name, a rename checks for clashes and
 * moves the entry to the new key.
 */
package com.taltalia.eye.publico.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

import com.taltalia.core.R;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.dialog.item.BottomItemPopupWindow;
import com.taltalia.eye.publico.dialog.item.PopItemAction;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ToastUtils;

/**
 * The long-press menu of a favorite: rename it or delete it, in the database and in the held
 * favorite list.
 */
public class FavoritesHelper {

    /** Told after the favorite was deleted or renamed. */
    public interface OnModifyFavorite {
        /**
         * Called after the row, the held list entry and the map entry are gone.
         */
        void onDeleteFavorites();

        /**
         * Called only when a new, non-empty name that no other favorite uses was stored; a cancel,
         * an empty name, the same name or a clash calls nothing.
         */
        void onModifyName();
    }

    /**
     * The instance is created once, the first time getInstance runs, through the JVM's class
     * initialization.
     */
    private static class Holder {
        private static final FavoritesHelper INSTANCE = new FavoritesHelper();
    }

    public static FavoritesHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Shows the menu for the favorite; anchor, when given, is the title the menu shows (the
     * favorite's name otherwise).
     */
    public void modifyFavorites(Context context, Favorites favorites, String anchor, OnModifyFavorite listener) {
        if (context == null || favorites == null) return;
        BottomItemPopupWindow popup = new BottomItemPopupWindow(context);
        popup.addItemAction(new PopItemAction(TextUtils.isEmpty(anchor) ? favorites.getFavoritesName() : anchor, PopItemAction.PopItemStyle.Title));
        popup.addItemAction(new PopItemAction(R.string.favorite_rename, () -> showRenameDialog(context, favorites, listener)));
        popup.addItemAction(new PopItemAction(R.string.favorite_delete, () -> {
            deleteFavorites(favorites);
            if (listener != null) listener.onDeleteFavorites();
        }));
        popup.addItemAction(new PopItemAction(context.getString(R.string.cancel), PopItemAction.PopItemStyle.Cancel));
        popup.show();
    }

    private void showRenameDialog(Context context, Favorites favorites, OnModifyFavorite listener) {
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setText(favorites.getFavoritesName());
        new AlertDialog.Builder(context)
                .setTitle(R.string.favorite_rename)
                .setView(editText)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.general_confirm, (dialog, which) -> {
                    // The dialog closes on any tap of the confirm button, so the early returns
                    // below only skip the rename; the user must open the menu again to retry.
                    String name = editText.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtils.showS(R.string.general_input_empty);
                        return;
                    }
                    if (name.equals(favorites.getFavoritesName())) return;
                    if (DeviceManager.getFavoriteMap().containsKey(name)) {
                        ToastUtils.showS(R.string.favorite_exists);
                        return;
                    }
                    rename(favorites, name);
                    if (listener != null) listener.onModifyName();
                })
                .show();
    }

    private void rename(Favorites favorites, String name) {
        // The old key is removed before the name changes. Done afterwards, getFavoritesName()
        // would already return the new name, and the stale entry would stay in the map.
        DeviceManager.getFavoriteMap().remove(favorites.getFavoritesName());
        favorites.setFavoritesName(name);
        favorites.update();
        DeviceManager.getFavoriteMap().put(name, favorites);
    }

    private void deleteFavorites(Favorites favorites) {
        AppDatabase.deleteFavoriteData(favorites);
        DeviceManager.getFavoriteList().remove(favorites);
        // The map is cleaned only when the favorite has a name, since its entries are keyed by
        // name.
        if (favorites.getFavoritesName() != null) DeviceManager.getFavoriteMap().remove(favorites.getFavoritesName());
    }
}
