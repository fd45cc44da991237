package xin.vico.car.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.evdeno.tyhj.XCApplication;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

import xin.vico.car.UrlConstant;
import xin.vico.car.crypto.RRCrypto;
import xin.vico.car.dto.request.Contact2;
import xin.vico.car.dto.request.ContactU;
import xin.vico.car.utils.Utils;

/**
 * Reads the phone book (name, number, how often and when last contacted) and uploads it once per
 * start for the customer cid. It runs on the service's worker thread and stops by itself.
 */
public class ContactUService extends IntentService {
    private static final String EXTRA_CID = "cid";

    public ContactUService() {
        super("ContactUService");
    }

    public static Intent getIntent(Context context, String cid) {
        Intent intent = new Intent(context, ContactUService.class);
        intent.putExtra(EXTRA_CID, cid);
        return intent;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        ContactU contactU = new ContactU();
        contactU.cid = intent.getStringExtra(EXTRA_CID);
        contactU.deviceToken = Utils.getUniquePsuedoID();
        try {
            contactU.contacts = readContacts();
        } catch (SecurityException e) {
            // No permission to read contacts: nothing is uploaded.
            return;
        }
        RequestParams params = new RequestParams(UrlConstant.CONTACT_UPLOAD);
        params.addHeader("CL-app", "CLAC");
        params.addHeader("CL-app-v", Utils.getVersionName(this));
        params.addHeader("CL-app-m", "Prod");
        params.addHeader("uuid", Utils.getUniquePsuedoID());
        params.addHeader("appKey", XCApplication.appKey);
        params.addHeader("source", "tyhj");
        params.addBodyParameter("json", RRCrypto.encryptAES(new Gson().toJson(contactU), "YOUR_AES_KEY_16B"));
        try {
            // The answer carries nothing the app uses; a failed upload is dropped without retry.
            x.http().postSync(params, String.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * One entry per phone number; a contact with two numbers gives two entries.
     */
    private ArrayList<Contact2> readContacts() {
        ArrayList<Contact2> contacts = new ArrayList<>();
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TIMES_CONTACTED,
                ContactsContract.CommonDataKinds.Phone.LAST_TIME_CONTACTED};
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null);
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                Contact2 contact = new Contact2();
                contact.name = cursor.getString(0);
                contact.phone = cursor.getString(1);
                contact.callTimes = cursor.getLong(2);
                contact.lastCallTimeMillis = cursor.getLong(3);
                contacts.add(contact);
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }
}
