/*
 * Holds one FAQ page with its articles kept in two lists. Children holds the articles listed
 * directly, and Deep holds articles linked to a parent through ParentId. getSubarticleList picks
 * from Deep the entries whose ParentId equals the given article's Id.
 */
package ru.lorrator.entity.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class Faq implements Serializable {

    public static class PageArticle implements Serializable {
        public String Id;

        public String ParentId;

        public String Title;
        public String ShortDescription;
        public String Body;
        public String BodyMobile;
        public String Enabled;
    }

    public class Children implements Serializable {
        public ArrayList<PageArticle> PageArticleList;
    }

    public Children Children;

    public class Deep implements Serializable {
        public ArrayList<PageArticle> PageArticleList;
    }

    public Deep Deep;

    public PageArticle Page;

    public ArrayList<PageArticle> getPageArticleList() {
        // A null Children or an empty list gives a new empty list; otherwise the stored list
        // itself is returned, not a copy.
        if (Children == null || Children.PageArticleList.isEmpty()) {
            return new ArrayList<>();
        }
        return Children.PageArticleList;
    }

    public ArrayList<PageArticle> getSubarticleList(PageArticle parent) {
        ArrayList<PageArticle>  subarticles = new ArrayList<>();
        if (Deep == null || Deep.PageArticleList.isEmpty()) {
            return subarticles;
        }
        for (PageArticle article : Deep.PageArticleList) {
            if (article.ParentId.equals(parent.Id)) {
                subarticles.add(article);
            }
        }
        return subarticles;
    }
}
