/*
 * Declares the callback and provider contracts for contact lists. A provider lists AbsContactItem
 * entries for a type code, either directly or filtered by a TextQuery with results pushed to a
 * listener, and a repository combines several providers chosen by int type codes.
 */
package com.hn.d.valley.main.friend;

import com.hn.d.valley.main.message.groupchat.RequestCallback;
import com.hn.d.valley.main.message.query.TextQuery;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public interface IDataResource {
    interface IDataProviderTaskListener {
        void onResult(List<? extends AbsContactItem> list, int type);
    }

    interface IDataProvider {
        /**
         * Returns the provider itself so the type can be set and provide called in one chain.
         */
        IDataProvider setType(int type);

        List<? extends AbsContactItem> provide();

        List<? extends AbsContactItem> provide(TextQuery query, IDataProviderTaskListener listener);

        void clear();
    }

    interface IDataActionProvider<T>{
        void provide(CompositeSubscription childSubOfTask,
                     RequestCallback<T> requestCallback);
    }

    interface IDataRepositoryOnNext {
        void onNext(List<AbsContactItem> list);
    }

    interface IDataRepository {
        List<? extends AbsContactItem> provide(int firstType, TextQuery query);

        List<? extends AbsContactItem> provide(TextQuery newQuery, int... provides);

        void provide(IDataRepositoryOnNext onNext, TextQuery query, int... provides);

        void clear();
    }

}
