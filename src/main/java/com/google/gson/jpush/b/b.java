/*
 * Subclass of u whose method a rewrites the peek state held in field i of the reader it receives.
 * An h reader is instead passed to its own o method. For any other reader, a zero state is first
 * computed through a.access$3500, then mapped by a fixed table; a state outside the table raises
 * an IllegalStateException whose text joins the four messages strings with details read from the
 * reader. The static block fills messages when the class loads, so the strings are ready before a
 * can build that text.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.internal.a.h;
import com.google.gson.jpush.internal.u;

final class b extends u {
    private static final String[] messages;

    @Override
    public final void a(a reader) {
        if(((reader instanceof h))) {
            ((h) reader).o();
            return;
        }

        int peeked = reader.i;
        if(peeked == 0) {
            peeked = a.access$3500(reader);
        }

        // Example: state 13 becomes 9, 12 becomes 8 and 14 becomes 10; each other state ends in
        // the exception below.
        if(peeked == 13) {
            reader.i = 9;
        }
        else if(peeked == 12) {
            reader.i = 8;
        }
        else if(peeked == 14) {
            reader.i = 10;
        }
        else {
            throw new IllegalStateException(new StringBuilder(b.messages[2]).append(reader.f()).append(b.messages[1]).append(a.access$3600(reader)).append(b.messages[0]).append(reader.u()).append(b.messages[3]).append(reader.q()).toString());
        }
    }

    static {
        // Decodes the XOR-obfuscated message fragments
        String[] encoded = {"", "", "", ""};
        String[] decoded = new String[encoded.length];
        for(int index = 0; index < encoded.length; index++) {
            char[] chars = encoded[index].toCharArray();
            int pos = 0;
            do {
                int key;
                // The key repeats every five characters, chosen by pos % 5, so positions 0, 5 and
                // 10 all use the same key.
                switch(pos % 5) {
                    case 0: {
                        key = 110;
                        break;
                    }
                    case 1: {
                        key = 83;
                        break;
                    }
                    case 2: {
                        key = 97;
                        break;
                    }
                    case 3: {
                        key = 76;
                        break;
                    }
                    default: {
                        key = 115;
                        break;
                    }
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while(pos < chars.length);
            decoded[index] = new String(chars).intern();
        }
        messages = decoded;
    }
}
