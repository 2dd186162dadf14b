/*
 * Reads the device contacts through a ContentResolver: it finds a contact id from a stored phone
 * number, and from a contact id it finds that contact's phone numbers, display name or photo
 * bytes. Each lookup picks its URI and column names by AppConfig2.sdkVersion: the legacy
 * android.provider.Contacts tables when it is 5 or lower, and AppConfig2's URIs with contact_id
 * and data-style columns otherwise. The id returned by getContactIdByNumber is the kind of value
 * the other three methods take. Every method logs exceptions through LogUtils2 and returns what it
 * has so far, usually null, instead of throwing, and closes its cursors in finally.
 */
package com.valdelix.mzzq.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Contacts;

import com.valdelix.mzzq.config.AppConfig2;
import com.valdelix.mzzq.data.RequestConfig;

import java.util.ArrayList;

public class ContactsUtils
{
    /**
     * Finds the row whose stored number equals phoneNumber exactly, bound as a selection argument,
     * and returns the first match's contact id (the person id on the legacy table). It returns
     * null when nothing matches, when the query returns null or when it throws. A number written
     * with different formatting, such as extra hyphens, does not match.
     */
    public static String getContactIdByNumber(final String phoneNumber,
            final ContentResolver resolver)
    {
        Cursor localPhoneCursor = null;
        String localPhoneId = null;
        try
        {
            String column;
            final Uri phonesUri;
            final String select;

            if (AppConfig2.sdkVersion > 5)
            {
                phonesUri = AppConfig2.phoneUri;
                column = "contact_id";
                select = "data1";

            } else
            {
                phonesUri = Contacts.Phones.CONTENT_URI;
                column = "person";
                select = "number";
            }

            localPhoneCursor = resolver.query(phonesUri,
                    new String[]
                    {
                        column
                    }, select + " =?", new String[]
                    {
                        phoneNumber
                    }, null);
            if (localPhoneCursor != null && localPhoneCursor.moveToFirst())
            {
                localPhoneId = localPhoneCursor.getString(0);
            }
        } catch (Exception e)
        {
            LogUtils2.logException(ContactsUtils.class, e);
        } finally
        {
            if (localPhoneCursor != null)
            {
                // Close failures are swallowed so they cannot replace the id already found.
                try
                {
                    localPhoneCursor.close();
                } catch (Exception ee)
                {
                }
            }
        }
        return localPhoneId;
    }

    /**
     * Returns one RequestConfig per non-empty number of the contact, built from the cleaned
     * number, the canuse flag and the provider's type code. It returns null for an empty id or a
     * null cursor. If an exception is thrown partway through the loop, the list filled so far is
     * returned.
     */
    public static ArrayList getPhoneNumbersByContactId(
            final String contact_id, final Context context)
    {
        ArrayList phonelist = null;
        Cursor c = null;
        if (CommonUtils.isNullOrEmpty(contact_id))
        {
            return null;
        }
        try
        {
            ArrayList sended = new ArrayList(1);
            String column;
            String column_type;
            String select;
            Uri uri;
            String[] projection;
            if (AppConfig2.sdkVersion > 5)
            {
                // The id is pasted into the selection text rather than bound as an argument, so it
                // must be a bare id value.
                select = "contact_id=" + contact_id;
                column = "data1";
                column_type = "data2";
                projection = new String[]
                        {
                                column, column_type
                        };
                uri = AppConfig2.phoneUri;
            } else
            {
                select = "people._id=" + contact_id;
                column = "number";
                column_type = "type";
                projection = new String[]
                        {
                                column, column_type
                        };
                uri = Contacts.Phones.CONTENT_URI;
            }
            ContentResolver resolver = context.getContentResolver();
            c = resolver.query(uri, projection, select, null, null);
            
            if (null != c)
            {
                 // The list is sized from the row count, but rows with empty numbers are skipped
                 // below, so it can end up shorter.
                 phonelist = new ArrayList(c.getCount());
                while (c.moveToNext())
                {
                    String t_phoneNumber = c.getString(0);
                    int phoneType = c.getInt(1);
                    if (CommonUtils.isNullOrEmpty(t_phoneNumber))
                    {
                        continue;
                    }
                    // remove the '-'
                    t_phoneNumber = t_phoneNumber.replaceAll("\\-", "");
                    // Only strings longer than 12 characters lose a country prefix. A 14-character
                    // "+86" plus 11 digits keeps the 11 digits, and so does a 13-character "86"
                    // plus 11 digits, while a 12-character string starting with 86 is kept whole.
                    // The length is measured after hyphens are removed.
                    if (t_phoneNumber.length() > 12)
                    {
                        if (t_phoneNumber.startsWith("+86"))
                        {
                            t_phoneNumber = t_phoneNumber.substring(3);
                        } else if (t_phoneNumber.startsWith("86"))
                        {
                            t_phoneNumber = t_phoneNumber.substring(2);

                        }
                    }
                    RequestConfig temConfig = null;
                    
                    int canuse = 0;
                    if (sended.contains(t_phoneNumber))
                    {
                        canuse = 4;
                    }
                     temConfig = new RequestConfig(t_phoneNumber, canuse,
                     phoneType);
                    phonelist.add(temConfig);
                }
            }

        } catch (Exception e)
        {
            LogUtils2.logException(ContactsUtils.class, e);
        } finally
        {
            if (null != c)
            {
                c.close();
            }
        }
        return phonelist;
    }
    /**
     * Looks up display_name for the row whose _id equals localPhoneId, bound as an argument; both
     * branches key on _id and differ only in URI. It returns null for a null id, no row, a null
     * cursor or an exception.
     */
    public static String getNameById(final String localPhoneId,
            final ContentResolver resolver)
    {
        Cursor nameFieldsCursor = null;
        String name = null;
        try
        {
            if (localPhoneId != null)
            {
                final Uri contacts;
                final String condition;

                if (AppConfig2.sdkVersion > 5)
                {
                    contacts = AppConfig2.contactsUri;
                    condition = "_id";
                } else
                {
                    contacts = Contacts.People.CONTENT_URI;
                    condition = "_id";
                }
                nameFieldsCursor = resolver.query(contacts,
                        new String[]
                        {
                            "display_name"
                        }, condition + " = ?",
                        new String[]
                        {
                            localPhoneId
                        }, null);
                if (nameFieldsCursor != null && nameFieldsCursor.moveToFirst())
                {
                    name = nameFieldsCursor.getString(0);
                }
            }
        } catch (Exception e)
        {
            LogUtils2.logException(ContactsUtils.class, e);
        } finally
        {
            if (nameFieldsCursor != null)
            {
                try
                {
                    nameFieldsCursor.close();
                } catch (Exception e)
                {
                }
            }
        }
        String message = "LocalContactsTools.getNameById"
                + "--name->" + name + " |||| id->" + localPhoneId;
        return name;
    }
    /**
     * Returns the contact's photo as raw bytes, or null for an empty id, no matching row, no photo
     * or an exception. Newer platforms need two queries, while the legacy table holds the photo
     * keyed by person.
     */
    public static byte[] getPhotoById(
            final String contactId,
            final ContentResolver resolver)
    {
        if(CommonUtils.isNullOrEmpty(contactId))
        {
            return null;
        }
        byte[] photo = null;
        Cursor cursor = null;
        Cursor cursor2 = null;
        try
        {
            String[] projection;
            Uri u;
            String selection;
            if (AppConfig2.sdkVersion > 5)
            {
                projection = new String[]
                        {
                                "photo_id"
                        };
                selection = "_id= " + contactId;
                u = AppConfig2.contactsUri;

                cursor = resolver.query(u, projection, selection, null, null);
                cursor.moveToFirst();
                // Rows are counted after moveToFirst. With zero rows the method returns here, and
                // finally still closes the cursor.
                if (cursor.getCount() <= 0)
                {
                    return null;
                }
                // photo_id points at the data row that holds the image, so a contact without one
                // ends with null.
                String photo_id = cursor.getString(0);
                if (CommonUtils.isNullOrEmpty(photo_id))
                {
                    return null;
                }
                projection = new String[]
                        {
                                "data15"
                        };
                // The second query reads the data15 blob of that data row.
                selection = "_id = " + photo_id;
                cursor2 = resolver.query(
                        Uri.parse("content://com.android.contacts/data"),
                        projection, selection, null, null);
                cursor2.moveToFirst();
                if (cursor2.getCount() > 0)
                {
                    photo = cursor2.getBlob(0);
                }
            } else
            {
                projection = new String[]
                        {
                                "data"
                        };
                // The legacy branch uses a single query on Contacts.Photos, where the person
                // column holds the contact id.
                selection = "person = " + contactId;

                cursor2 = resolver.query(
                        android.provider.Contacts.Photos.CONTENT_URI,
                        projection, selection, null, null);
                cursor2.moveToFirst();
                if (cursor2.getCount() > 0)
                {
                    photo = cursor2.getBlob(0);
                }
            }

        } catch (Exception e)
        {
            LogUtils2.logException(ContactsUtils.class, e);
        } finally
        {

            // Each cursor is closed in its own try, so a failure on the first does not leave the
            // second open.
            try
            {
                if (cursor != null)
                {
                    cursor.close();
                }
            } catch (Exception e)
            {
            }
            try
            {
                if (cursor2 != null)
                {
                    cursor2.close();
                }
            } catch (Exception e)
            {
            }

        }
        return photo;
    }
}
