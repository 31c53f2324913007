/*
 * Applies a list of ContentProviderOperations as one batch against the contacts provider
 * authority, copying the list into the ArrayList that applyBatch needs and returning the results
 * as a fixed-size list.
 */
package com.google.android.gms.internal.mlkit_vision_face_bundled;

import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.provider.ContactsContract;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ContactBatch {
    public static List apply(ContentResolver cr, List ops) throws OperationApplicationException, RemoteException {
        return Arrays.asList(cr.applyBatch(ContactsContract.AUTHORITY, new ArrayList<>(ops)));
    }
}
