/*
 * Ties one bound service to one key on the object c, and updates that object's maps as the
 * connection comes and goes. Both callbacks act only while c.b equals d_2.active. On connect, the
 * entry joins g_3 and its handler is told. On disconnect, the entry and its keys are cleared from
 * g_3 and h_3.
 */
package com.igexin.push.e;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.igexin.push.core.d_2;
import com.igexin.push.d.c.n;

import java.util.List;

class g implements ServiceConnection {
   final String b;
   final b_2 a;
   final c_2 c;

   g(c_2 manager, b_2 entry, String key) {
     this.c = manager;
     this.a = entry;
     this.b = key;
   }

   @Override
   public void onServiceConnected(ComponentName componentName, IBinder service) {
     if(this.c.b == d_2.active) {
       try {
         this.a.a(com.igexin.sdk.aidl.a_2.a(service));
         // The entry is stored before the callback so that a -1 result or any exception can undo
         // it by removing the same key.
         this.c.g_3.put(this.b, this.a);
         if(this.a.c().onASNLConnected(this.a.a(), this.a.b(), this.b, 0L) == -1) {
           this.c.g_3.remove(this.b);
         } else if(com.igexin.push.core.g.l) {
           this.a.c().onASNLNetworkConnected();
         }
       } catch (Exception e) {
         this.c.g_3.remove(this.b);
       }
     }
   }

   @Override
   public void onServiceDisconnected(ComponentName componentName) {
     if(this.c.b == d_2.active) {
       b_2 entry = (b_2) this.c.g_3.get(this.b);
       this.c.g_3.remove(this.b);
       if(entry == null) {
         return;
       }
       List keys = c_2.access$2400(this.c, entry.e());
       if(keys.size() != 0) {
         for(int i = 0; i < keys.size(); ++i) {
           String key = (String)keys.get(i);
           if(key.startsWith("S-")) {
             n item = new n();
             // For example, the key "S-42" parses to 42, and the call below rebuilds the same
             // "S-42" key.
             item.a = Long.valueOf(Long.parseLong(key.substring("S-".length())));
             com.igexin.push.core.f.a().g().a("S-" + String.valueOf(item.a), item, true);
           }

           // Every listed key leaves h_3, whether or not it has the "S-" prefix.
           this.c.h_3.remove(key);
         }
       }
     }
   }
}
