/*
 * Implements many single-method interfaces in one class, and the int kind set at construction
 * picks the branch in each of them, so one kind can mean different things in different methods.
 * The apply branches serve a local event store: a distinct-context query over its SQLite tables,
 * cursor readers that return a number, an optional id, a presence flag or joined blobs, and two
 * that wrap a timeout into an exception. parseKey turns a serialized AES-EAX or AES-GCM key
 * template into a key after checking type URL, version and sizes. The remaining methods release a
 * playback session, forward a callback call, or report view focus.
 */
package app.transport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;

import aead.AesEaxFormats;
import aead.AesEaxParameters;
import aead.AesGcmFormats;
import aead.AesGcmParameters;
import aead.AesGcmVariant;
import aead.KeyVariant;
import bytes.ByteSequence;
import callbacks.Listener;
import common.Acceptor;
import common.Runner;
import factory.MediaSessionFactory;
import keys.KeyBuilder;
import locking.DbTimeoutException;
import encoding.PayloadEncoding;
import model.KeyParameters;
import model.MediaSessionWrapper;
import observe.Observer;
import app.variant.VariantHolder;
import playback.PlaybackSession;
import priority.Priorities;
import proto.AesEaxKeyProto;
import proto.AesGcmKeyProto;
import proto.OutputPrefixType;
import serialization.KeyFormat;
import serialization.KeyParser;
import serialization.KeyTemplate;
import serialization.SerializedKey;
import eventstore.LocalEventStore;
import store.ViewPredicate;
import supply.Supplier;
import tasks.Consumer;
import tasks.Flags;
import tasks.Mapper;
import tasks.Sizes;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;

public final class QueryDispatcher implements Runner, Consumer, Mapper, Listener, Acceptor, Observer, ViewPredicate, Supplier, KeyParser {
    /**
     * Read by every method: apply uses 9 to 16 plus default, onDone 0 to 8 plus default, onRun 0
     * to 2 plus default, parseKey 22 plus default.
     */
    public final int kind;

    public QueryDispatcher(int i) {
        this.kind = i;
    }

    /**
     * Releases the playback session it receives, whatever the kind.
     */
    @Override
    public void accept(Object obj) {
        ((PlaybackSession) obj).release();
    }

    @Override
    public Object apply(Object obj) {
        int kind = this.kind;
        // Kept as a null Long so case 14 can return null when the cursor is empty.
        Long none = null;
        // Always true; case 15 returns it when the cursor has rows.
        boolean present = true;
        // Kinds below 9 and above 16 fall through to the blob concatenation in default, not to an
        // error.
        switch (kind) {
            case 9:
                {
                    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) obj;
                    PayloadEncoding logger = LocalEventStore.ENCODING;
                    // Returns each context that at least one event row points to, once thanks to
                    // distinct; the column order _id, backend_name, priority, extras is what case
                    // 13 reads by index.
                    return (List) LocalEventStore.readCursor(sQLiteDatabase.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                            new String[0]), new QueryDispatcher(13)::apply);
                }
            case 10:
                {
                    Throwable th = (Throwable) obj;
                    PayloadEncoding logger = LocalEventStore.ENCODING;
                    // Never returns; the throwable is kept as the cause of the new exception.
                    throw new DbTimeoutException("Timed out while trying to open db.", th);
                }
            case 11:
                {
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding logger = LocalEventStore.ENCODING;
                    // Reads column 0 of the next row, or 0 when there is none, so an empty result
                    // and a stored 0 look the same.
                    return cursor.moveToNext() ? cursor.getLong(0) : 0L;
                }
            case 12:
                {
                    Throwable th = (Throwable) obj;
                    PayloadEncoding logger = LocalEventStore.ENCODING;
                    // Same wrapping as case 10, with a lock-acquisition message.
                    throw new DbTimeoutException("Timed out while trying to acquire the lock.", th);
                }
            case 13:
                {
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding logger = LocalEventStore.ENCODING;
                    ArrayList arrayList = new ArrayList();
                    while (cursor.moveToNext()) {
                        MediaSessionWrapper create = MediaSessionFactory.create();
                        // Indexes 1 to 3 follow the SELECT in case 9, and column 0, the id, is not
                        // read; changing that column list means changing these.
                        create.setName(cursor.getString(1));
                        create.setPriority(Priorities.fromInt(cursor.getInt(2)));
                        String string = cursor.getString(3);
                        // The extras column holds Base64 text; a null column stays null rather
                        // than an empty array, and malformed text makes Base64.decode throw
                        // IllegalArgumentException.
                        create.extras = string == null ? null : Base64.decode(string, Base64.DEFAULT);
                        arrayList.add(create.build());
                    }
                    return arrayList;
                }
            case 14:
                {
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding logger = LocalEventStore.ENCODING;
                    // Unlike case 11, an empty cursor yields null, so no row can be told apart
                    // from a stored 0.
                    return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : none;
                }
            case 15:
                {
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding logger = LocalEventStore.ENCODING;
                    // True exactly when the cursor reports at least one row; getCount does not
                    // move the cursor.
                    return cursor.getCount() <= 0 ? false : present;
                }
            case 16:
                // Advances the cursor, so each call on the same cursor checks the next row.
                return ((Cursor) obj).moveToNext();
            default:
                {
                    // Concatenates the blob column of every row into one array
                    Cursor cursor = (Cursor) obj;
                    PayloadEncoding logger = LocalEventStore.ENCODING;
                    ArrayList arrayList = new ArrayList();
                    int i = 0;
                    // First pass keeps every blob and sums the lengths so the result is allocated
                    // once.
                    while (cursor.moveToNext()) {
                        // Each row's blob must be non-null, since its length is read.
                        byte[] blob = cursor.getBlob(0);
                        arrayList.add(blob);
                        i += blob.length;
                    }
                    // Example: blobs of 3 and 5 bytes give an 8-byte array with the second copied
                    // at offset 3; no rows give an empty array.
                    byte[] bArr = new byte[i];
                    int i7 = 0;
                    for (int i8 = 0; i8 < arrayList.size(); i8++) {
                        byte[] bArr2 = (byte[]) arrayList.get(i8);
                        System.arraycopy(bArr2, 0, bArr, i7, bArr2.length);
                        i7 += bArr2.length;
                    }
                    return bArr;
                }
        }
    }

    @Override
    public void onDone(Object obj) {
        // No branch reads obj or returns a value; kinds 0 to 7 read Sizes.size, kind 8 does
        // nothing, every other kind reads Flags.flags.
        switch (this.kind) {
            case 0:
                {
                    int size = Sizes.size;
                    return;
                }
            case 1:
                {
                    int size = Sizes.size;
                    return;
                }
            case 2:
                {
                    int size = Sizes.size;
                    return;
                }
            case 3:
                {
                    int size = Sizes.size;
                    return;
                }
            case 4:
                {
                    int size = Sizes.size;
                    return;
                }
            case 5:
                {
                    int size = Sizes.size;
                    return;
                }
            case 6:
                {
                    int size = Sizes.size;
                    return;
                }
            case 7:
                {
                    int size = Sizes.size;
                    return;
                }
            case 8:
                return;
            default:
                {
                    int flags = Flags.flags;
                    return;
                }
        }
    }

    @Override
    public void onRun(Object obj) {
        // Kind 0 closes the session, 1 flushes the queue, 2 resets state, and every other kind,
        // including those used by apply or parseKey, cancels.
        switch (this.kind) {
            case 0:
                ((Callback) obj).closeSession();
                return;
            case 1:
                ((Callback) obj).flushQueue();
                return;
            case 2:
                ((Callback) obj).resetState();
                return;
            default:
                ((Callback) obj).cancel();
                return;
        }
    }

    @Override
    public KeyParameters parseKey(SerializedKey serializedKey) throws GeneralSecurityException {
        // Kind 22 parses an AES-EAX template; every other kind, apply kinds too, goes to the
        // AES-GCM parser.
        switch (this.kind) {
            case 22:
                {
                    KeyTemplate keyTemplate = (KeyTemplate) serializedKey;
                    KeyFormat format = AesEaxFormats.format;
                    // A wrong type URL throws IllegalArgumentException, not
                    // GeneralSecurityException, so a caller catching only the latter will not
                    // catch it.
                    if (!keyTemplate.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                        throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                    }
                    try {
                        // Malformed bytes raise InvalidProtocolBufferException, which the catch
                        // below rethrows as a GeneralSecurityException.
                        AesEaxKeyProto parseFrom = AesEaxKeyProto.parseFrom(keyTemplate.value, ExtensionRegistryLite.getEmptyRegistry());
                        // Any version other than 0 is rejected before sizes are checked.
                        if (parseFrom.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        AesEaxParameters.Builder builder = AesEaxParameters.builder();
                        int size = parseFrom.getKeyValue().size();
                        // Example: a 20-byte key throws with the message Invalid key size 20; 16,
                        // 24 and 32 bytes are the AES-128, -192 and -256 key lengths.
                        if (size != 16 && size != 24 && size != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                        }
                        builder.keySize = size;
                        int ivSize = parseFrom.getParams().getIvSize();
                        // EAX takes its IV size from the proto params and allows only 12 or 16
                        // bytes; the tag is fixed at 16 bytes.
                        if (ivSize != 12 && ivSize != 16) {
                            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(ivSize)));
                        }
                        builder.ivSize = ivSize;
                        builder.tagSize = 16;
                        OutputPrefixType outputPrefixType = keyTemplate.outputPrefixType;
                        // The mapping uses the enum ordinal, not its protocol number: 1 gives
                        // TINK, 2 and 4 CRUNCHY, 3 NO_PREFIX, and any other ordinal such as 0
                        // throws, with the message showing getNumber().
                        int ordinal = outputPrefixType.ordinal();
                        KeyVariant keyVariant;
                        if (ordinal == 1) {
                            keyVariant = KeyVariant.TINK;
                        } else if (ordinal == 2 || ordinal == 4) {
                            keyVariant = KeyVariant.CRUNCHY;
                        } else if (ordinal == 3) {
                            keyVariant = KeyVariant.NO_PREFIX;
                        } else {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                        }
                        builder.variant = keyVariant;
                        AesEaxParameters build = builder.build();
                        KeyBuilder keyBuilder = new KeyBuilder();
                        keyBuilder.builder = build;
                        keyBuilder.keyData = new VariantHolder(28, ByteSequence.copyOf(parseFrom.getKeyValue().toByteArray()));
                        keyBuilder.idRequirement = keyTemplate.idRequirement;
                        return keyBuilder.buildEaxKey();
                    } catch (InvalidProtocolBufferException unused) {
                        throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                    }
                }
            default:
                {
                    KeyTemplate keyTemplate = (KeyTemplate) serializedKey;
                    KeyFormat format = AesGcmFormats.format;
                    if (!keyTemplate.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                        throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                    }
                    try {
                        AesGcmKeyProto parseFrom = AesGcmKeyProto.parseFrom(keyTemplate.value, ExtensionRegistryLite.getEmptyRegistry());
                        if (parseFrom.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        AesGcmParameters.Builder builder = AesGcmParameters.builder();
                        int size = parseFrom.getKeyValue().size();
                        if (size != 16 && size != 24 && size != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                        }
                        builder.keySize = size;
                        // GCM reads no IV size from the proto: the IV is fixed at 12 bytes and the
                        // tag at 16.
                        builder.ivSize = 12;
                        builder.tagSize = 16;
                        OutputPrefixType outputPrefixType = keyTemplate.outputPrefixType;
                        // Same ordinal mapping as the EAX branch, into AesGcmVariant.
                        int ordinal = outputPrefixType.ordinal();
                        AesGcmVariant aesGcmVariant;
                        if (ordinal == 1) {
                            aesGcmVariant = AesGcmVariant.TINK;
                        } else if (ordinal == 2 || ordinal == 4) {
                            aesGcmVariant = AesGcmVariant.CRUNCHY;
                        } else if (ordinal == 3) {
                            aesGcmVariant = AesGcmVariant.NO_PREFIX;
                        } else {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                        }
                        builder.variant = aesGcmVariant;
                        AesGcmParameters build = builder.build();
                        KeyBuilder keyBuilder = new KeyBuilder((Object) null);
                        keyBuilder.builder = build;
                        keyBuilder.keyData = new VariantHolder(28, ByteSequence.copyOf(parseFrom.getKeyValue().toByteArray()));
                        keyBuilder.idRequirement = keyTemplate.idRequirement;
                        return keyBuilder.buildGcmKey();
                    } catch (InvalidProtocolBufferException unused) {
                        throw new GeneralSecurityException("Parsing AesGcmKey failed");
                    }
                }
        }
    }

    @Override
    public boolean isViewFocused(View view) {
        // True when the view or one of its descendants holds focus.
        return view.hasFocus();
    }

    public QueryDispatcher(Target target, long value, int i) {
        this.kind = i;
    }
}
