/*
 * Singleton that gathers contact-list entries from several providers, chosen by integer type. The
 * callback form of provide marks each requested type as pending, then starts every provider with
 * one shared listener. Each result removes its type and adds its entries to a shared buffer. When
 * nothing is pending, the buffer goes to the caller's callback and is then cleared. The list form
 * of provide simply joins what each provider returns.
 */
package com.hn.d.valley.main.friend;

import com.hn.d.valley.main.message.provider.ContactDataProvider;
import com.hn.d.valley.main.message.provider.GroupListProvider;
import com.hn.d.valley.main.message.provider.MsgDataProvider;
import com.hn.d.valley.main.message.query.TextQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataResourceRepository implements IDataResource.IDataRepository {

    /**
     * The nested holder creates the instance when getInstance first runs, and class initialisation
     * ensures it is built only once.
     */
    private static class Holder {
        private static DataResourceRepository sInstance = new DataResourceRepository();
    }

    private DataResourceRepository() {

    }

    public static DataResourceRepository getInstance() {
        return DataResourceRepository.Holder.sInstance;
    }


    // provider types still pending; results are delivered once all have reported
    public HashMap<Integer, Object> _tempTask = new HashMap<>();
    public List<AbsContactItem> dataItem = new ArrayList<>();
    private IDataResource.IDataRepositoryOnNext onNextListener;

    IDataResource.IDataProviderTaskListener listener = new IDataResource.IDataProviderTaskListener() {
        @Override
        public void onResult(List<? extends AbsContactItem> list, int type) {
            _tempTask.remove(type);
            if (!list.isEmpty()) {
                dataItem.addAll(list);
            }
            if (_tempTask.isEmpty()) {
                if (onNextListener == null) {
                    return;
                }
                onNextListener.onNext(dataItem);
                // Clearing after delivery empties the buffer for the next request. When no
                // callback is set, the early return skips this, so entries stay buffered.
                dataItem.clear();
            }
        }

    };

    @Override
    public void provide(IDataResource.IDataRepositoryOnNext onNextListener, TextQuery query, int... type) {
        this.onNextListener = onNextListener;

        // Every type is marked pending before any provider starts. Otherwise a provider that
        // reports at once could empty the map and trigger delivery before the remaining types have
        // run.
        for (int i : type) {
            _tempTask.put(i, null);
        }

        for (int i : type) {
            provide(i, query);
        }
    }

    @Override
    public List<AbsContactItem> provide(TextQuery query, int... type) {

        List<AbsContactItem> absContactItems = new ArrayList<>();
        for (int i : type) {
            List<AbsContactItem> list = provide(i, query);
            absContactItems.addAll(list);
        }
        return absContactItems;
    }

    @Override
    public List<AbsContactItem> provide(int type, TextQuery query) {
        // Types other than 1, 2, 3 and 5 return an empty list.
        switch (type) {
            case 3:
                PhoneContactDataProvider.getInstance().setType(type);
                return PhoneContactDataProvider.getInstance().provide(query,listener);
            case 1:
                ContactDataProvider.getInstance().setType(type);
                return ContactDataProvider.getInstance().provide(query,listener);

            case 2:
                GroupListProvider.getInstance().setType(type);
                return GroupListProvider.getInstance().provide(query,listener);
            case 5:
                MsgDataProvider.setType(type);
                return MsgDataProvider.provide(query,listener);
        }
        return new ArrayList<>();
    }

    @Override
    public void clear() {
        ContactDataProvider.getInstance().clear();
        GroupListProvider.getInstance().clear();
    }
}
