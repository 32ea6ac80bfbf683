/*
 * Gson model of a post. Every field has an initial value, so a key missing from the JSON leaves an
 * empty string, zero or an empty quiz object instead of null. Fields are read only through getters
 * whose letter names do not follow the field names. The static a(String) turns a JSON array into a
 * list that is never null, and the nested class a carries the gating quiz's id, pass mark and its
 * answers, key, user answers and text strings.
 */
package com.ralterel.sdk;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * A post, as the server's Post/get sends it (and each item of its get_list_* arrays). Flags are 1 for on.
 * content, preview and subscriptions are JSON texts inside a string.
 */
public class Post {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title = "";
    @SerializedName("cover")
    private String cover = "";
    @SerializedName("color")
    private String color = "";
    @SerializedName("date")
    private String date = "";
    @SerializedName("category")
    private String category = "";
    @SerializedName("likes")
    private int likes;
    @SerializedName("views")
    private int views;
    @SerializedName("price")
    private int price;
    @SerializedName("price_off")
    private int priceOff;
    @SerializedName("single_sale")
    private int singleSale;
    @SerializedName("login")
    private int login;
    @SerializedName("password")
    private String password = "";
    @SerializedName("subscriptions")
    private String subscriptions = "";
    @SerializedName("under_construction")
    private int underConstruction;
    @SerializedName("hide_stats")
    private int hideStats;
    @SerializedName("rewarded")
    private int rewarded;
    @SerializedName("interstitial")
    private int interstitial;
    @SerializedName("quiz")
    private int quiz;
    @SerializedName("quiz_state")
    private String quizState = "";
    /**
     * Starts as an empty quiz object so q() is not null when quiz_info is missing; an explicit
     * JSON null in that key still replaces it with null.
     */
    @SerializedName("quiz_info")
    private a quizInfo = new a();
    @SerializedName("display")
    private String display = "";
    @SerializedName("no_bookmark")
    private int noBookmark;
    @SerializedName("find")
    private int find;
    @SerializedName("comments")
    private int comments;
    @SerializedName("comments_count")
    private int commentsCount;
    @SerializedName("content")
    private String content = "";
    @SerializedName("preview")
    private String preview = "";

    /** The quiz that gates a post. */
    public static class a {
        @SerializedName("id")
        private int id;
        @SerializedName("pass_mark")
        private int passMark;
        @SerializedName("answers")
        private String answers = "";
        @SerializedName("key")
        private String key = "";
        @SerializedName("user_answers")
        private String userAnswers = "";
        @SerializedName("text")
        private String text = "";

        /**
         * The nested getters a() to f() return id, pass mark, answers, key, user answers and text,
         * in declaration order.
         */
        public int a() {
            return id;
        }

        public int b() {
            return passMark;
        }

        public String c() {
            return answers;
        }

        public String d() {
            return key;
        }

        public String e() {
            return userAnswers;
        }

        public String f() {
            return text;
        }
    }

    /** A JSON array of posts; blank text is no posts, bad JSON a JsonParseException. */
    public static List<Post> a(String json) {
        // The TypeToken keeps the List<Post> element type at runtime so Gson builds Post objects;
        // Gson returns null for empty or blank input, which the next line turns into an empty
        // list.
        List<Post> posts = new Gson().fromJson(json, new TypeToken<List<Post>>() { }.getType());
        return posts == null ? new ArrayList<>() : posts;
    }

    /**
     * Getter names do not follow field names: t() is the id, b0() the title, B() the likes and
     * e0() the views.
     */
    public int t() {
        return id;
    }

    public String b0() {
        return title;
    }

    public String b() {
        return cover;
    }

    public String c() {
        return color;
    }

    public String n() {
        return date;
    }

    public String o() {
        return category;
    }

    public int B() {
        return likes;
    }

    public int e0() {
        return views;
    }

    /**
     * T() and U() return price and price_off as sent; no discount is worked out here.
     */
    public int T() {
        return price;
    }

    public int U() {
        return priceOff;
    }

    /**
     * Y(), C(), z(), r(), E(), D(), p(), s(), X() and j() return the raw ints; nothing here turns
     * them into booleans.
     */
    public int Y() {
        return singleSale;
    }

    public int C() {
        return login;
    }

    public String F() {
        return password;
    }

    public String Z() {
        return subscriptions;
    }

    public int z() {
        return underConstruction;
    }

    public int r() {
        return hideStats;
    }

    public int E() {
        return rewarded;
    }

    public int D() {
        return interstitial;
    }

    public int p() {
        return quiz;
    }

    public String y() {
        return quizState;
    }

    public a q() {
        return quizInfo;
    }

    public String c0() {
        return display;
    }

    public int s() {
        return noBookmark;
    }

    public int X() {
        return find;
    }

    public int j() {
        return comments;
    }

    public int k() {
        return commentsCount;
    }

    /** The free part, shown while a subscription or single-post purchase still closes the post. */
    public String m() {
        return preview;
    }

    /** The whole content, shown (by jb5) once every gate has passed. */
    public String l() {
        return content;
    }
}
