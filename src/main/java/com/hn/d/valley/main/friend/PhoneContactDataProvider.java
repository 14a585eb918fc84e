/*
 * Turns the device address book, read through ContactsPickerHelper, into PhoneContactItem entries,
 * using one lazily created instance. The no-argument provide fills a cache on first use and serves
 * later calls from it until clean empties it. The query-taking provide reads the address book
 * again and filters it, or takes the cached path when the query is null, and either way reports
 * the list to the listener tagged with the type from setType.
 */
package com.hn.d.valley.main.friend;

import com.angcyo.uiview.utils.ContactsPickerHelper;
import com.hn.d.valley.ValleyApp;
import com.hn.d.valley.main.message.query.ContactSearch;
import com.hn.d.valley.main.message.query.TextQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class PhoneContactDataProvider implements IDataResource.IDataProvider {

    private List<AbsContactItem> phoneContactCache = new ArrayList<>();
    int _type;

    @Override
    public IDataResource.IDataProvider setType(int type) {
        this._type = type;
        return this;
    }

    /**
     * The nested class defers creating the single instance until getInstance first touches it.
     */
    private static class Holder {
        private static PhoneContactDataProvider sInstance = new PhoneContactDataProvider();
    }

    private PhoneContactDataProvider() {
    }

    public static PhoneContactDataProvider getInstance() {
        return PhoneContactDataProvider.Holder.sInstance;
    }

    @Override
    public synchronized List<AbsContactItem> provide() {
        // A non-empty cache is returned as the same list object to every caller. An address book
        // with no contacts leaves the cache empty, so it is read again on each call.
        if (phoneContactCache.size() != 0) {
            return phoneContactCache;
        }
        List<ContactsPickerHelper.ContactsInfo> contactsList = ContactsPickerHelper.getContactsList(ValleyApp.getApp().getApplicationContext());
        List<AbsContactItem> phoneContacts = new ArrayList<>(contactsList.size());
        ListIterator<ContactsPickerHelper.ContactsInfo> iterator = contactsList.listIterator();
        while (iterator.hasNext()) {
            phoneContacts.add(new PhoneContactItem(iterator.next()));
        }
        phoneContactCache.addAll(phoneContacts);
        // The first call returns a separate list holding the same items as the cache; later calls
        // get the cache itself.
        return phoneContacts;
    }

    public void clean(){
        phoneContactCache.clear();
    }

    @Override
    public List<AbsContactItem> provide(TextQuery query, IDataResource.IDataProviderTaskListener listener) {

        if (query != null) {
            List<AbsContactItem> phoneContacts = new ArrayList<>();
            List<ContactsPickerHelper.ContactsInfo> contactsList = ContactsPickerHelper.getContactsList(ValleyApp.getApp().getApplicationContext());
            ListIterator<ContactsPickerHelper.ContactsInfo> iterator = contactsList.listIterator();
            while (iterator.hasNext()) {
                ContactsPickerHelper.ContactsInfo contactsInfo = iterator.next();
                if(ContactSearch.hitContactInfo(contactsInfo, query)) {
                    phoneContacts.add(new PhoneContactItem(contactsInfo));
                }
            }

            // The listener is called without a null check, so it must be non-null on both
            // branches.
            listener.onResult(phoneContacts,_type);

            return phoneContacts;
        } else {
            List<AbsContactItem> phoneContacts = provide();
            listener.onResult(phoneContacts,_type);
            return phoneContacts;
        }
    }

    @Override
    public void clear(){

    }
}
