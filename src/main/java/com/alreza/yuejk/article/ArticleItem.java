/*
 * Wraps each Article in its own ArticleItem, keeping input order; an empty list yields an empty
 * list, and a non-Article element throws ClassCastException.
 */
package com.alreza.yuejk.article;

import com.alreza.yuejk.biz.dataobject.Article;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ArticleItem {

    public Article article;

    public static List wrapArticles(final List articles) {
        List items = new ArrayList();
        Iterator iterator = articles.iterator();
        while (iterator.hasNext()) {
            Article article = (Article) iterator.next();
            ArticleItem item = new ArticleItem();
            item.article = article;
            items.add(item);
        }
        return items;
    }
}
