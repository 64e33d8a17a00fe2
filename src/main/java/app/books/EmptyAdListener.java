package app.books;

import com.google.android.gms.ads.e_2;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

import l4.a_2;

/**
 * b, c and g do nothing. The analytics argument is not kept.
 */
public class EmptyAdListener extends a_2 {
    public EmptyAdListener(ChallengesAnalytics analytics) { super(); }

    @Override public void b() { }
    @Override public void c(e_2 adError) { }
    @Override public void g() { }
}
