/*
 * A provider that stores its type but supplies no entries. Its query-based provide reports a null
 * list to the listener under that type, and the other provide methods return null.
 */
package com.hn.d.valley.main.friend;

import com.hn.d.valley.main.message.query.TextQuery;

import java.util.List;

import rx.functions.Action1;

public class FriendDataProvider implements IDataResource.IDataProvider {

    int _type;

    @Override
    public IDataResource.IDataProvider setType(int type) {
        // Returns itself so calls can be chained.
        _type = type;
        return this;
    }

    @Override
    public List<? extends AbsContactItem> provide() {
        return null;
    }

    @Override
    public List<? extends AbsContactItem> provide(TextQuery query, IDataResource.IDataProviderTaskListener listener) {
        listener.onResult(null,_type);
        return null;
    }

    public List<AbsContactItem> provide(Action1 action) {
        return null;
    }
    @Override
    public void clear() {

    }
}
