/*
 * Rx mapping step that stamps one fixed topic id onto every Discussion in a page and returns them
 * in a new list in the same order.
 */
package app.telemetry;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import com.norbefen.money.cn.topic.bean.Discussion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

final class PageIndexMapper<T, R> implements Function<T, R> {

    final int topicId;

    public final List<Discussion> applyPageIndex(List<Discussion> list) {
        Intrinsics.checkNotNullParameter(list, StringDecryptor.decode("DBE="));
        Iterable iterable = (Iterable)list;
        Collection collection = (Collection)(new ArrayList(ListUtils.collectionSizeOrDefault(iterable, 10)));
        Iterator iterator = iterable.iterator();

        while(true) {
            if (!iterator.hasNext()) {
                return (List)collection;
            }

            Object item = iterator.next();
            Discussion discussion = (Discussion)item;
            // The same Discussion objects are modified in place and then added, so the input
            // list's items also carry the topic id afterwards.
            discussion.setTopicId(this.topicId);
            ((Collection)collection).add(item);
        }
    }

    @Override
    public Object apply(Object value) {
        return this.applyPageIndex((List)value);
    }

    PageIndexMapper(int topicId) {
        this.topicId = topicId;
    }
}
