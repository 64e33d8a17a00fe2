package app.analytics;

import android.view.View;

import com.rennero.felengaz.project.Tasks_Books_of_Project;
import com.startapp.sdk.ads.banner.BannerListener;

public class ProjectBannerAdListener extends l4.a_2
{
    public final Tasks_Books_of_Project project;

    public ProjectBannerAdListener(Tasks_Books_of_Project project) {
        this.project = project;
    }

    /**
     * Switches to the StartApp banner, which is shown and adView hidden once it receives an ad. If
     * it fails, loadBannerAd starts over.
     */
    @Override
    public void c(com.google.android.gms.ads.e_2 loadAdError) {
        project.startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                project.adView.setVisibility(View.GONE);
                project.startAppBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Tasks_Books_of_Project.loadBannerAd(project);
            }

            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {

            }
        });
        project.startAppBanner.loadAd();
    }

    /**
     * Shows adView and hides the StartApp banner, so only one banner is visible.
     */
    @Override
    public void e() {
        project.adView.setVisibility(View.VISIBLE);
        project.startAppBanner.setVisibility(View.GONE);
    }

    @Override
    public void b() {
    }

    @Override
    public void d() {
    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
    }
}
