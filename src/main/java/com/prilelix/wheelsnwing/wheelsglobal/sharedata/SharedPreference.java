/*
 * Keeps a list of SearchPickup entries as one Gson JSON string under the key searchkey in the
 * private preferences file maishawheelsandwings. Storage keeps insertion order, oldest first.
 * getFavorites reverses it for callers, and addSerch and removeFavorite reverse it back before
 * calling saveFavorites.
 */
package com.prilelix.wheelsnwing.wheelsglobal.sharedata;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prilelix.wheelsnwing.wheelsglobal.database.SearchPickup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SharedPreference {

    public SharedPreference() {
        super();
    }

    /**
     * Replaces the whole stored string. commit() writes synchronously, and its boolean result is
     * ignored.
     */
    public void saveFavorites(Context context, List<SearchPickup> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("maishawheelsandwings",
                Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString("searchkey", jsonFavorites);

        editor.commit();
    }

    /**
     * Example: stored [A,B] is read as [B,A] and reversed to [A,B]; C is appended and [A,B,C]
     * saved, so the next read gives [C,B,A]. There is no duplicate check, so adding an equal item
     * again stores it twice.
     */
    public void addSerch(Context context, SearchPickup product) {
        List<SearchPickup> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<SearchPickup>();
        // getFavorites hands the list newest first: turn it back to the stored order.
        Collections.reverse(favorites);
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    public void removeFavorite(Context context, SearchPickup product) {
        ArrayList<SearchPickup> favorites = getFavorites(context);
        if (favorites != null) {
            // List.remove drops only the first element equal to product by its equals method; if
            // none matches, the list is saved unchanged.
            favorites.remove(product);
            Collections.reverse(favorites);
            saveFavorites(context, favorites);
        }
    }

    public ArrayList<SearchPickup> getFavorites(Context context) {
        SharedPreferences settings;
        List<SearchPickup> favorites;

        settings = context.getSharedPreferences("maishawheelsandwings",
                Context.MODE_PRIVATE);

        if (settings.contains("searchkey")) {
            String jsonFavorites = settings.getString("searchkey", null);
            Gson gson = new Gson();
            SearchPickup[] favoriteItems = gson.fromJson(jsonFavorites,
                    SearchPickup[].class);

            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that
            // supports add, remove and the cast on return.
            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<SearchPickup>(favorites);
            Collections.reverse(favorites);

        } else
            return new ArrayList<SearchPickup>();
        return (ArrayList<SearchPickup>) favorites;
    }

}
