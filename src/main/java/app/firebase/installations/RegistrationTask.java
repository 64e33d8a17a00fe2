/*
 * Runnable that calls installations.b(forceRefresh) when action is 0 and, for any other action,
 * refreshes the persisted installation entry. That path reads the entry under
 * FirebaseInstallations.m and the generatefid.lock file lock, picks c or j based on the entry's
 * state, and writes the result back under the same locks. It then tells listeners about an
 * identifier change, caches the identifier, and finally passes an exception to k or the entry to
 * l.
 */
package app.firebase.installations;

import java.io.IOException;

import com.google.firebase.installations.FirebaseInstallations;

import w7.e_2;

public final class RegistrationTask implements Runnable {
	  public final int action;
	  public final FirebaseInstallations installations;
	  public final boolean forceRefresh;

	  public RegistrationTask(final FirebaseInstallations installations, final boolean forceRefresh, final int action) {
	    this.action = action;
	    this.installations = installations;
	    this.forceRefresh = forceRefresh;
	  }

	  @Override
	  public void run() {
	    switch (action) {
	      case 0:
	        installations.b(forceRefresh);
	        return;
	      default:
	        {
	          Object lock = FirebaseInstallations.m;
	          ha.d_2 entry;
	          // Read the persisted entry while holding the cross-process FID lock
	          synchronized (lock) {
	            e_2 app = installations.a;
	            app.a();
	            p1.a_2 fileLock = p1.a_2.e(app.a, "generatefid.lock");
	            // The finally block runs fileLock.j() even when the read throws, whenever e
	            // returned a lock.
	            try {
	              entry = installations.c.c();
	            } finally {
	              if (fileLock != null) {
	                fileLock.j();
	              }
	            }
	          }
	          ha.d_2 updatedEntry;
	          try {
	            // An entry that is neither h() nor UNREGISTERED goes to c unless it is still
	            // fresh: without forceRefresh and with isExpired false, the task returns without
	            // writing anything.
	            if (!entry.h() && ((ha.a_2) entry).c != ha.c_2.a_2.UNREGISTERED) {
	              if (!forceRefresh && !installations.d.isExpired(entry)) {
	                return;
	              }
	              updatedEntry = installations.c(entry);
	            } else {
	              updatedEntry = installations.j(entry);
	            }
	          } catch (InstallationsException e) {
	            // On failure the exception goes to k, and nothing is persisted or announced.
	            installations.k(e);
	            return;
	          }
	          // Persist the updated entry under the same lock
	          synchronized (lock) {
	            e_2 app = installations.a;
	            app.a();
	            p1.a_2 fileLock = p1.a_2.e(app.a, "generatefid.lock");
	            try {
	              installations.c.b(updatedEntry);
	            } finally {
	              if (fileLock != null) {
	                fileLock.j();
	              }
	            }
	          }
	          // Notify listeners when the installation ID changed
	          synchronized (installations) {
	            // Listeners hear of the new identifier only when b differs between the old and
	            // updated entries.
	            if (installations.k.size() != 0 && !((ha.a_2) entry).b.equals(((ha.a_2) updatedEntry).b)) {
	              for (ga.a_2 listener : installations.k) {
	                listener.a(((ha.a_2) updatedEntry).b);
	              }
	            }
	          }
	          if (updatedEntry.j()) {
	            String fid = ((ha.a_2) updatedEntry).b;
	            synchronized (installations) {
	              installations.j = fid;
	            }
	          }
	          // These checks come after persistence, so the stored entry already matches the
	          // outcome handed to k or l.
	          if (updatedEntry.h()) {
	            installations.k(new InstallationsException(1));
	          } else if (updatedEntry.i()) {
	            installations.k(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
	          } else {
	            installations.l(updatedEntry);
	          }
	          return;
	        }
	    }
	  }
}
