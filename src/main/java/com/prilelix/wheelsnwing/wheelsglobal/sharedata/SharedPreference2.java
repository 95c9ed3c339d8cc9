/*
 * Mirrors SharedPreference for SearchDestination entries, storing them as Gson JSON under
 * searchdestinationkey in the same preferences file. The separate key keeps the pickup and
 * destination lists from overwriting each other. Stored order is oldest first, getFavorites
 * returns newest first, and the add and remove paths reverse back before saving.
 */
package com.prilelix.wheelsnwing.wheelsglobal.sharedata;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prilelix.wheelsnwing.wheelsglobal.database.SearchDestination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SharedPreference2 {


    public SharedPreference2() {
        super();
    }
    /**
     * Serialises the whole list and overwrites the previous value; commit() blocks until written,
     * and its result is not checked.
     */
    public void saveFavorites(Context context, List<SearchDestination> favorites) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences("maishawheelsandwings",
                Context.MODE_PRIVATE);
        editor = settings.edit();

        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);

        editor.putString("searchdestinationkey", jsonFavorites);

        editor.commit();
    }

    public void addSerch(Context context, SearchDestination product) {
        List<SearchDestination> favorites = getFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<SearchDestination>();
        // getFavorites hands the list newest first: turn it back to the stored order.
        Collections.reverse(favorites);
        favorites.add(product);
        saveFavorites(context, favorites);
    }

    /**
     * Removes the first equal element from the newest-first list, then reverses it to stored
     * order. For example, stored [A,B,C] reads as [C,B,A], removing B gives [C,A], and [A,C] is
     * saved.
     */
    public void removeFavorite(Context context, SearchDestination product) {
        ArrayList<SearchDestination> favorites = getFavorites(context);
        if (favorites != null) {
            favorites.remove(product);
            Collections.reverse(favorites);
            saveFavorites(context, favorites);
        }
    }

    public ArrayList<SearchDestination> getFavorites(Context context) {
        SharedPreferences settings;
        List<SearchDestination> favorites;

        settings = context.getSharedPreferences("maishawheelsandwings",
                Context.MODE_PRIVATE);

        // A missing key yields a new empty list, so a read before any save returns no entries
        // rather than null.
        if (settings.contains("searchdestinationkey")) {
            String jsonFavorites = settings.getString("searchdestinationkey", null);
            Gson gson = new Gson();
            SearchDestination[] favoriteItems = gson.fromJson(jsonFavorites,
                    SearchDestination[].class);

            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<SearchDestination>(favorites);
            Collections.reverse(favorites);

        } else
            return new ArrayList<SearchDestination>();
        return (ArrayList<SearchDestination>) favorites;
    }

}
