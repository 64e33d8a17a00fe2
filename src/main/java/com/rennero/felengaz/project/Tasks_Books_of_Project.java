/*
 * Shows one project as three tabs (tasks, books and analysis) and adds content to it. Books can
 * come from a form (request 1) or from picked PDFs (request 3), which PdfImportTask hands to
 * ClipImportRunnable. Tasks come from the task form (request 2) and are linked to the project
 * through GoalProject. Users without an active subscription are held to limits:
 * onOptionsItemSelected reloads bookCount and taskCount from prefs before any add starts, and
 * going past a limit needs a prize score of at least 10, which is then charged. For ads, when both
 * remote-config flags are on, a Firestore ad query is sent to ProjectAdQueryListener; otherwise
 * the ad container is hidden and a connectivity receiver loads an AdMob banner.
 */
package com.rennero.felengaz.project;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.Query;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.rennero.felengaz.App;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.Add_Challange;
import com.rennero.felengaz.add_all.Add_Edit_Project;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;


import model.Book;
import model.Chapter;
import model.Goal;
import model.GoalProject;
import model.Page;

import viewmodel.BookDeleteViewModel;
import viewmodel.BookViewModel;
import viewmodel.ChallengesViewModel;
import viewmodel.GoalViewModel;
import viewmodel.ProjectDataViewModel;
import viewmodel.UserViewModel;

import app.analytics.AnalyticsFragment;
import app.analytics.ProjectBannerAdListener;
import app.analytics.ProjectAdQueryListener;
import app.analytics.ProjectBooksFragment;
import app.analytics.ProjectLoadFailureListener;
import app.analytics.ProjectTasksFragment;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Screen for one project with three tabs (tasks, books, analysis). It adds books, imported PDFs
 * and tasks, limits free users, and chooses between Firestore-driven ads and StartApp banners. The
 * onPermissionsGranted and onPermissionsDenied overrides below receive the result of the
 * EasyPermissions.requestPermissions request made in pickPdfFiles.
 */
public class Tasks_Books_of_Project extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    //Define View Model
    BookViewModel bookAddModel;
    /**
     * Its insert returns an AsyncTask whose Long result decides whether a book is counted and
     * charged.
     */
    BookDeleteViewModel bookCheckModel;
    GoalViewModel challengeModel;
    ChallengesViewModel goalModel;
    UserViewModel userModel;

    //Intent Data
    int projectId;
    /**
     * Falls back to backgroundcolor; any other color also tints the status bar.
     */
    int projectColor;

    //Shared Preferences
    SharedPreferences prefs;

    //Ads
    public AdView adView;
    public Banner startAppBanner;

    //ViewPager
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ProjectTasksFragment tasksFragment;
    private ProjectBooksFragment booksFragment;
    private AnalyticsFragment analysisFragment;

    //Max Tasks And Books Added At Next Free of Project
    private static final int ZERO = 0;
    /**
     * Reloaded from prefs on every menu selection and incremented by ClipImportRunnable during a
     * PDF import.
     */
    int bookCount;
    private int taskCount;

    //Open Book From File Browser In Device
    DocumentFile currentDocument;

    /**
     * When true, ClipImportRunnable also copies each imported PDF to the books folder.
     */
    boolean copyFile;

    private FirebaseFirestore firestore;
    /**
     * Public, together with adsContainer, so that code outside this class can reach them.
     */
    public FirebaseRemoteConfig remoteConfig;
    public FrameLayout adsContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasks__books_of__project);
        //Connect With FirebaseConfig
        remoteConfig = FirebaseRemoteConfig.getInstance();

        firestore = FirebaseFirestore.getInstance();
        adsContainer = findViewById(R.id.adsContent);
        // The private "prefs" file holds userPrize and the per-project counters keyed by
        // projectId.
        prefs = getSharedPreferences("prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Toolbar toolbar = findViewById(R.id.non_sliding_view);
        setSupportActionBar(toolbar);
        startAppBanner = findViewById(R.id.startAppBanner);
        adView = findViewById(R.id.adView);

        SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(this);
        copyFile = share.getBoolean("copyFile", false);

        Intent intent = getIntent();
        // projectId is 0 when the extra is missing, and every chapter and task link below uses it.
        projectId = intent.getIntExtra("project_id", 0);
        projectColor = intent.getIntExtra("project_color", ContextCompat.getColor(App.instance, R.color.backgroundcolor));
        String projectName = intent.getStringExtra("project_name");
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowHomeEnabled(true);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        setTitle(projectName);
        toolbar.setBackgroundColor(projectColor);

        //Set Color In Status bar when project color != default
        if (projectColor != ContextCompat.getColor(App.instance, R.color.backgroundcolor)) {
            // Tints the status bar only for a non-default project color, so the default theme
            // color is left unchanged.
            this.getWindow().setStatusBarColor(projectColor);
        }
        //Define View Model
        bookCheckModel = new ViewModelProvider(this).get(BookDeleteViewModel.class);
        // Each model is scoped to this activity, so the same instance survives configuration
        // changes.
        bookAddModel = new ViewModelProvider(this).get(BookViewModel.class);
        userModel = new ViewModelProvider(this).get(UserViewModel.class);
        ProjectDataViewModel projectModel = new ViewModelProvider(this).get(ProjectDataViewModel.class);
        challengeModel = new ViewModelProvider(this).get(GoalViewModel.class);
        goalModel = new ViewModelProvider(this).get(ChallengesViewModel.class);

        viewPager = findViewById(R.id.view_tabs);
        tabLayout = findViewById(R.id.tab_layout);
        booksFragment = new ProjectBooksFragment();
        tasksFragment = new ProjectTasksFragment();
        analysisFragment = new AnalyticsFragment();
        tabLayout.setupWithViewPager(viewPager);
        // The order in which fragments are added sets the tab positions: tasks 0, books 1,
        // analysis 2.
        TabsAdapter tabAdapter = new TabsAdapter(getSupportFragmentManager(), 0);
        tabAdapter.addFragment(tasksFragment, getString(R.string.tasks));
        tabAdapter.addFragment(booksFragment, getString(R.string.books));
        tabAdapter.addFragment(analysisFragment, getString(R.string.project_analysis));
        viewPager.setAdapter(tabAdapter);

        //Settings Of Firebase Remote Config
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // fetchAndActivate is asynchronous, so the getBoolean checks below can read values that
        // were activated earlier or the defaults.
        configSettings.setMinimumFetchIntervalInSeconds(1000);
        remoteConfig.setConfigSettingsAsync(configSettings.build());
        remoteConfig.fetchAndActivate();

        // Every non-null user emitted is saved through AppHelper.saveUser, so that later loadUser
        // calls read the latest copy.
        userModel.getUser().observe(this, user -> {
            if (user != null) AppHelper.saveUser(this, user);
        });

        if (!AppHelper.hasActiveSubscription(this)) {
            String langName = AppHelper.getLanguageName();
            // Both flags must be on for the Firestore ads; otherwise the StartApp path in the else
            // branch is used.
            if (remoteConfig.getBoolean("show_my_banner_ads") && remoteConfig.getBoolean("show_banner_tasks_books_ads")) {

                // المرجع إلى مجموعة الإعلانات
                // إعداد الاستعلام
                Query query = firestore.collection("admin").document("ads")
                        .collection(langName).document("manyAds").collection("allAds")
                        .whereEqualTo("showAds", true)
                        .orderBy("priority", Query.Direction.ASCENDING);

                // When show_fixed_ad is on, the filter is isFixed == true, because the flag itself
                // is the value compared.
                if (remoteConfig.getBoolean("show_fixed_ad")) {
                    query = query.whereEqualTo("isFixed", remoteConfig.getBoolean("show_fixed_ad"));
                }

                if (remoteConfig.getBoolean("show_country")) {
                    // Matches the lowercased display country of the device locale against the
                    // "country" array field.
                    query = query.whereArrayContains("country", Locale.getDefault().getDisplayCountry().toLowerCase());
                }

                // تنفيذ الاستعلام
                query.get().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ProjectAdQueryListener(this))
                        .addOnFailureListener(TaskExecutors.MAIN_THREAD, new ProjectLoadFailureListener(this));
            } else {
                // Clears the custom ad container before switching to the banner shown after
                // connectivity changes.
                hideAdsContainer();
                initStartAppAds();
            }
        }

        // تحميل الاعلان البيني
        AppHelper.loadInterstitialAd(this);
    }

    /**
     * The null check lets this be called before the view is found or when the layout lacks it.
     */
    public void hideAdsContainer() {
        if (adsContainer != null) {
            adsContainer.removeAllViews();
            adsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.project_menu, menu);
        // Hide add project when open activity in project
        menu.findItem(R.id.add_pro).setVisible(false);
        // The add_cha item is reused here to add a task.
        menu.findItem(R.id.add_cha).setTitle(getString(R.string.add_task));

        // Get Item Of SearchView
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        // The cast assumes the menu_search item uses an androidx SearchView as its action view.
        SearchView searchView = (SearchView) searchItem.getActionView();
        // Change Input Type of SearchView
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting does nothing extra; filtering already happens on every text change in
                // onQueryTextChange().
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each list is filtered only when its fragment is visible, so both tabs can be
                // filtered by the same query.
                if (booksFragment != null && booksFragment.isVisible()) {
                    booksFragment.bookAdapter.getFilter().filter(newText);
                }
                if (tasksFragment != null && tasksFragment.isVisible()) {
                    tasksFragment.taskAdapter.getFilter().filter(newText);
                }
                return false;
            }

        });
        return super.onCreateOptionsMenu(menu);
    }

    // Call ViewPager
    public static class TabsAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists: index i of titles is the tab label of
         * fragments[i].
         */
        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public TabsAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the AdMob view so it does not outlive the activity.
        if (adView != null) {
            adView.destroy();
        }

        try {
            // unregisterReceiver throws when the receiver was never registered, which happens
            // whenever initStartAppAds did not run, so the exception is caught here.
            unregisterReceiver(connectivityReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // إعداد قيم أولية
        final int userPrize = prefs.getInt("userPrize", 0);
        // Missing counters default to 10. Example: with no stored bookNumber value and a prize
        // score of 4, a free user is shown the limit dialog on the first book add.
        bookCount = prefs.getInt("bookNumber" + projectId, 10);
        taskCount = prefs.getInt("tasksNumber" + projectId, 10);

        // معالج النقر
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.add_bo) {
            openAddBook(true, userPrize);
        } else if (itemId == R.id.add_multi_bo) {
            openAddBook(false, userPrize);
        } else if (itemId == R.id.add_cha) {
            // معالجة إضافة مهمة
            if (!AppHelper.hasActiveSubscription(this)) {
                // Free users may add tasks while taskCount is below 5, and after that only with a
                // prize score of at least 10.
                if (userPrize < 10 && taskCount >= 5) {
                    AppHelper.showLimitDialog(this);
                } else {
                    Intent intent = new Intent(this, Add_Challange.class);
                    intent.putExtra("isGoalFromProject", true);
                    // Request code 2 is handled by the goal branch in onActivityResult.
                    startActivityForResult(intent, 2);
                }
            } else {
                Intent intent = new Intent(this, Add_Challange.class);
                intent.putExtra("isGoalFromProject", true);
                startActivityForResult(intent, 2);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * isBook chooses between the single-book form (request 1) and the multi-PDF picker, with the
     * same limit check applied to both.
     */
    private void openAddBook(boolean isBook, int userPrize) {
        if (!AppHelper.hasActiveSubscription(this)) {
            if (userPrize < 10 && bookCount >= 10) {
                AppHelper.showLimitDialog(this);
            } else {
                if (isBook) {
                    Intent intent = new Intent(this, Add_Edit_Project.class);
                    intent.putExtra("isBook", true);
                    startActivityForResult(intent, 1);
                } else {
                    pickPdfFiles(false);
                }
            }
        } else {
            if (isBook) {
                Intent intent = new Intent(this, Add_Edit_Project.class);
                intent.putExtra("isBook", true);
                startActivityForResult(intent, 1);
            } else {
                pickPdfFiles(false);
            }
        }
    }

    private void pickPdfFiles(boolean readGranted) {
        // Both storage permissions must be granted before the picker opens, unless read storage
        // has just been granted; otherwise they are requested with code 123.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (readGranted || EasyPermissions.hasPermissions(this, perms)) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setType("application/pdf");
            // Request code 3 is handled by the PdfImportTask branch in onActivityResult.
            startActivityForResult(intent, 3);
        } else {
            // The result comes back through onRequestPermissionsResult and then
            // onPermissionsGranted.
            EasyPermissions.requestPermissions(this, getString(R.string.need_permissions), 123, perms);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes the onPermissionsGranted and
        // onPermissionsDenied callbacks run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Called with the permission result, then opens the picker once read storage is granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A partial grant is enough if it includes read access; passing true skips the check for
        // both permissions, which would fail if write access was denied.
        if (requestCode == 123 && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
            pickPdfFiles(true);
    }

    /**
     * On denial the picker is not opened and nothing is shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Cancelled results and results without data skip every branch below.
        if (resultCode == Activity.RESULT_OK && resultData != null) {
            int userPrize = prefs.getInt("userPrize", 0);
            Page user = AppHelper.loadUser(this);
            // These extras are read for every request code, but only the book branch uses them.
            String name = resultData.getStringExtra("com.rennero.felengaz.EXTRA_TITLE");
            String description = resultData.getStringExtra("com.rennero.felengaz.EXTRA_DESCRIPTION");
            String bookUrl = resultData.getStringExtra("com.rennero.felengaz.EXTRA_BOOK_LINK");
            int bookPage = resultData.getIntExtra("com.rennero.felengaz.EXTRA_BOOK_PAGES", 0);
            if (requestCode == 1) {
                Book book = new Book(bookUrl, name, bookPage, 0, description, false);
                bookAddModel.insert(book);
                Chapter chapter = new Chapter(projectId, bookUrl);
                AsyncTask<Chapter, Void, Long> check = bookCheckModel.insert(chapter);
                try {
                    // A positive Long counts as a new link. Example: a free user with bookCount 10
                    // and prize 15 has prize 5 saved; a result of zero or less shows book_exist.
                    if (check.get().intValue() > 0) {
                        if (bookCount >= 10 && !AppHelper.hasActiveSubscription(this)) {
                            userPrize -= 10;
                            user.prizeScore = userPrize;
                            new AppHelper().userRepository.update(user);
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.book_exist), Toast.LENGTH_SHORT).show();
                    }

                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 3) {
                final ClipData clipData;
                clipData = resultData.getClipData();
                // The PDFs are not read here; PdfImportTask starts the import, which
                // ClipImportRunnable carries out.
                new PdfImportTask(this, clipData).execute();
            } else if (requestCode == 2) {
                String goalsName = resultData.getStringExtra("com.rennero.felengaz.EXTRA_GOAL_TITLE");
                String goalsDes = resultData.getStringExtra("com.rennero.felengaz.EXTRA_GOAL_DESCRIPTION");
                float goalsTime = resultData.getFloatExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS", 0);
                // The task form sends its dates as Serializable extras, so they are cast back to
                // Date.
                Date startDate = (Date) resultData.getSerializableExtra("com.rennero.felengaz.EXTRA_GOAL_START_DATE");
                Date endDate = (Date) resultData.getSerializableExtra("com.rennero.felengaz.EXTRA_GOAL_END_DATE");
                Goal goal = new Goal(goalsName, 10, startDate, endDate, goalsTime, goalsDes, true, 0, false);

                AsyncTask<Goal, Void, Long> g = challengeModel.insert(goal);
                int id = 0;
                try {
                    // Blocks until the goal insert returns its id; if get throws, id stays 0 and
                    // that 0 is what GoalProject receives.
                    id = g.get().intValue();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                GoalProject alp = new GoalProject(id, projectId);
                goalModel.insert(alp);
                // Same charge as for books: a free user at or above 5 tasks pays 10 prize points
                // for this task.
                if (taskCount >= 5 && !AppHelper.hasActiveSubscription(this)) {
                    userPrize -= 10;
                    user.prizeScore = userPrize;
                    new AppHelper().userRepository.update(user);
                }
                Toast.makeText(this, getString(R.string.saved), Toast.LENGTH_SHORT).show();
            }
        }

        super.onActivityResult(requestCode, resultCode, resultData);
    }

    /**
     * Shows a progress dialog around the import, but doInBackground only posts ClipImportRunnable
     * to the main looper, so the import itself runs on the main thread.
     */
    class PdfImportTask extends AsyncTask<Void, Void, Void> {

        Context context;
        ClipData clipData;
        private ProgressDialog progressDialog;

        public PdfImportTask(Context context, ClipData clipDataUrl) {
            this.context = context;
            // The dialog is created with the context given to the constructor, which is this
            // activity.
            progressDialog = new ProgressDialog(context);
            clipData = clipDataUrl;
        }

        // The activity that started this import
        Tasks_Books_of_Project getActivity() {
            // Lets ClipImportRunnable reach the activity's fields and use it as a Context.
            return Tasks_Books_of_Project.this;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setTitle(getString(R.string.books_add));
            progressDialog.setMessage("please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Posting to the main looper returns at once, so doInBackground ends before the import
            // runs.
            new Handler(Looper.getMainLooper()).post(new ClipImportRunnable(this));
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Dismisses the dialog only if it is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (adView != null) {
            // Pausing and resuming the AdMob view follows the activity lifecycle.
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    // دالة تحميل الاعلانات البانر
    public static void loadBannerAd(Tasks_Books_of_Project activity) {

        // طلب الاعلان الجديد
        AdRequest.Builder builder = new AdRequest.Builder();
        // Static and given the activity, so that connectivityReceiver can call it; it needs a
        // non-null adView.
        AdRequest request = builder.build();
        activity.adView.loadAd(request);
        activity.adView.setAdListener(new ProjectBannerAdListener(activity));


    }


    /*Set Start App Ads*/
    public void initStartAppAds() {
        // تحقق مما إذا كان المستخدم ليس لديه اشتراك نشط
        if (!AppHelper.hasActiveSubscription(this)) {
            // تهيئة StartApp SDK بمعرف التطبيق والمفتاح الشخصي
            StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

            // The initialization listener is empty; banners are loaded only by
            // connectivityReceiver.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus result) {
                }
            });
            // From here on, each connectivity broadcast can trigger a banner load; onDestroy
            // unregisters the receiver.
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(connectivityReceiver, filter);
        }
    }

    /**
     * Created together with the activity, so the same instance is registered and later
     * unregistered.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // استدعاء دالة loadBannerAd إذا كان هناك اتصال بالإنترنت
            if (AppHelper.isNetworkConnected(context)) {
                // Checks the subscription again, because it may have become active after the
                // receiver was registered.
                if (!AppHelper.hasActiveSubscription(Tasks_Books_of_Project.this)) {
                    Tasks_Books_of_Project.loadBannerAd(Tasks_Books_of_Project.this);
                }
            }
        }
    };
}
