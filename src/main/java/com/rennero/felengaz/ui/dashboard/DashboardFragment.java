/*
 * Shows a three-tab screen for projects, books and challenges (goals), adds new items through
 * other activities, and limits each add by a free count, a prize score or a subscription.
 * onCreateView builds the pager and ties each tab badge to a count LiveData from its DAO. Each
 * positive count is copied into the "prefs" SharedPreferences, and the FAB, the menu and
 * onActivityResult read it back to decide whether adding is allowed. Each add starts an activity
 * with request code 1, 2, 3 or UPD_SQL_BOOK, and onActivityResult turns the returned extras into a
 * Project, Book or Goal, or into a batch of PDF imports, waiting on each insert's AsyncTask to
 * learn whether it was saved. When an add goes past the free count without a subscription, 10 is
 * taken from the user's prize score and the user is written back through AppHelper.userRepository.
 */
package com.rennero.felengaz.ui.dashboard;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.rennero.felengaz.App;
import com.rennero.felengaz.AppHelper;
import com.rennero.felengaz.R;
import com.rennero.felengaz.add_all.Add_Challange;
import com.rennero.felengaz.add_all.Add_Edit_Project;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

import adapters.ProjectsAdapter;
import app.books.BooksFragment;
import app.books.ChallengesFragment;
import app.books.ProjectsFragment;

import model.Book;
import model.BookNotHaveProject;
import model.Goal;
import model.GoalProject;
import model.Page;
import model.Project;

import repository.ProjectRepository;

import viewmodel.BookLinkViewModel;
import viewmodel.BookViewModel;
import viewmodel.ChallengesViewModel;
import viewmodel.GoalViewModel;
import viewmodel.ProjectDataViewModel;
import viewmodel.UserViewModel;

import pub.devrel.easypermissions.EasyPermissions;
import util.FileCopier;

public class DashboardFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Request code for the multi-PDF picker; onActivityResult treats a result with this code as a
     * ClipData of documents to import.
     */
    public static final int UPD_SQL_BOOK = 4;
    /**
     * Editor on the "prefs" file, made once in onCreate and shared by the three count observers,
     * each of which applies right after putting its count.
     */
    public SharedPreferences.Editor prefsEditor;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public ProjectDataViewModel projectsViewModel;
    public BookViewModel booksViewModel;
    public GoalViewModel goalsViewModel;
    public ChallengesViewModel challengesViewModel;
    public ProjectsFragment projectsFragment;
    public BooksFragment booksFragment ;
    public ChallengesFragment challengesFragment ;
    public BookLinkViewModel bookLinkViewModel;
    /**
     * Adapter whose add order fixes the tab positions: 0 projects, 1 books, 2 challenges, which
     * the badges and the FAB rely on.
     */
    public TabPagerAdapter pagerAdapter ;
    /**
     * Private "prefs" file holding the last positive counts stored by the badge observers and the
     * "userPrize" value; every limit check reads its numbers from here rather than from the
     * database.
     */
    public SharedPreferences prefs ;
    /**
     * Read once in onCreate; when true, each imported PDF copy is also passed to
     * FileCopier.copyToBooksFolder.
     */
    public boolean copyFile ;
    /**
     * Overwritten for each clip item during a PDF import.
     */
    public DocumentFile currentDocument;
    /**
     * Replaced by the extra list on every OK result; for request code 3 each id is linked to the
     * new goal.
     */
    public ArrayList<Integer> selectedProjectIds = new ArrayList<>();
    public FloatingActionButton fab;
    /**
     * Default preferences holding user settings; updateFabVisibility reads floatingButtonShow from
     * here.
     */
    public SharedPreferences defaultPrefs ;

    /**
     * Handles only OK results with data. Extras for every request code are read up front, so each
     * branch uses just the ones it needs; cancelled results or null data do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && data != null) {
            // These counts are the values the badge observers last stored, so they reflect the
            // total before this add; with 10 projects stored, saving the 11th takes prize points.
            int totalBooks = prefs.getInt("getTotalBooksCount", 0);
            int getTotalProjectsCount = prefs.getInt("getTotalProjectsCount", 0);
            int getAllGoalCount = prefs.getInt("getAllGoalCount", 0);
            int userPrize = prefs.getInt("userPrize", 0);
            Page user = AppHelper.loadUser(requireContext());
            String goalTitle = data.getStringExtra("com.rennero.felengaz.EXTRA_GOAL_TITLE") ;
            String goalDescription = data.getStringExtra("com.rennero.felengaz.EXTRA_GOAL_DESCRIPTION") ;
            float goalHours = data.getFloatExtra("com.rennero.felengaz.EXTRA_GOAL_HOURS", 0);
            Date goalStartDate = (Date) data.getSerializableExtra("com.rennero.felengaz.EXTRA_GOAL_START_DATE");
            Date goalEndDate = (Date) data.getSerializableExtra("com.rennero.felengaz.EXTRA_GOAL_END_DATE");
            selectedProjectIds = data.getIntegerArrayListExtra("com.rennero.felengaz.EXTRA_GOAL_PROJECTS");
            String title= data.getStringExtra("com.rennero.felengaz.EXTRA_TITLE") ;
            String description= data.getStringExtra("com.rennero.felengaz.EXTRA_DESCRIPTION") ;
            boolean isArchive = data.getBooleanExtra("com.rennero.felengaz.EXTRA_ARCHIVE",false) ;
            Integer tagId =data.getIntExtra("com.rennero.felengaz.EXTRA_TAG_ID",0) ;
            // A tag id of 0 (the default when the extra is missing) or any negative value becomes
            // null; the unit id below follows the same rule.
            tagId = tagId <1 ? null: tagId ;
            Integer unitId= data.getIntExtra("com.rennero.felengaz.EXTRA_UNIT_ID",0) ;
            unitId = unitId <1 ? null: unitId ;
            String bookPath= data.getStringExtra("com.rennero.felengaz.EXTRA_BOOK_LINK") ;
            int totalPages= data.getIntExtra("com.rennero.felengaz.EXTRA_BOOK_PAGES", 0);;
            int pagesDone= data.getIntExtra("com.rennero.felengaz.EXTRA_PAGES_DONE", 0);;

            AsyncTask<Project, Void, Long> asyncTask;
            AsyncTask<Book, Void, Long> asyncTaskBook;
            AsyncTask<Goal, Void, Long> asyncTaskGoal;

            // Request code 1 comes from openAddProject.
            if(requestCode == 1) {
                Project project = new Project(title, description, new Date(), isArchive, tagId, unitId);
                ProjectRepository projectRepository = projectsViewModel.repository;
                // Inserts through the repository's dao, and get() below blocks the main thread
                // until the insert returns its id.
                asyncTask = new ProjectRepository.InsertTask(projectRepository.dao, null).execute(project);
                Long countIds = 0L;

                try {
                    countIds = asyncTask.get();
                    // A non-positive id is shown as "project exists"; only a positive id shows the
                    // saved toast and may take prize points.
                    if (countIds.intValue() > 0) {
                        Toast.makeText(requireContext(), App.instance.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                        // Without a subscription, 10 points are taken once the stored count is 10
                        // or more. Example: count 12, userPrize 25 gives prizeScore 15, written
                        // through userRepository.update; the "userPrize" pref is not changed here.
                        if (getTotalProjectsCount >= 10 && !AppHelper.hasActiveSubscription(requireContext())) {
                            userPrize = userPrize - 10;
                            user.prizeScore = userPrize;
                            new AppHelper();
                            AppHelper.userRepository.update(user);
                        }

                    } else {
                        Toast.makeText(requireContext(), App.instance.getString(R.string.project_exist), Toast.LENGTH_SHORT).show();

                    }

                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }else if(requestCode == 2){
                // Request code 2 comes from openAddBook; the book starts with the returned page
                // counts and is keyed by its path.
                Book book= new Book(bookPath ,title, totalPages ,pagesDone , description,false ) ;
                asyncTaskBook = booksViewModel.insert(book);
                 // The path is registered as a book without a project before the insert result is
                 // known, so this also happens when the book turns out to exist.
                 bookLinkViewModel.insert(new BookNotHaveProject(bookPath));
                Long countIds = 0L;
                try {
                    countIds = asyncTaskBook.get();
                    if (countIds.intValue() > 0) {
                        // Books use the same free count of 10 as projects; a successful book save
                        // shows no toast.
                        if (totalBooks >= 10 && !AppHelper.hasActiveSubscription(requireContext())) {
                            userPrize = userPrize - 10;
                            user.prizeScore = userPrize;
                            new AppHelper();
                            AppHelper.userRepository.update(user);
                        }
                    } else {
                        Toast.makeText(requireContext(), App.instance.getString(R.string.book_exist), Toast.LENGTH_SHORT).show();

                    }
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
            }
            else if(requestCode == UPD_SQL_BOOK){
                ClipData clipData = data.getClipData();
                Context context =requireContext();
                ClipImportTask clipImportTask = new ClipImportTask(context, clipData);
                clipImportTask.execute();
            }
            else if(requestCode == 3){
                Goal goal= new Goal(goalTitle,  10, goalStartDate, goalEndDate, goalHours, goalDescription,false,0f,false);
                asyncTaskGoal = goalsViewModel.insert(goal);
                int goalId = 0 ;

                try {
                     // The goal insert's id becomes goalId; if waiting fails, 0 is used.
                     goalId = asyncTaskGoal.get().intValue();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    goalId = 0 ;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    goalId = 0 ;
                }
                    // Save the project IDs in your database, associating them with the goalId
                    GoalProject[] projects = new GoalProject[selectedProjectIds.size()];
                    // Each selected project gets one GoalProject row; ids [4, 7] give rows
                    // (goalId, 4) and (goalId, 7).
                    for (int j = 0; j < selectedProjectIds.size(); j++) {
                        projects[j] = new GoalProject(goalId, selectedProjectIds.get(j));
                        challengesViewModel.insert(projects[j]);
                    }
                // Goals have a free count of 5; this charge and the saved toast do not depend on
                // the insert result.
                if (getAllGoalCount >= 5 && !AppHelper.hasActiveSubscription(requireContext())) {
                    userPrize = userPrize - 10;
                    user.prizeScore = userPrize;
                    new AppHelper();
                    AppHelper.userRepository.update(user);
                }
                    Toast.makeText(requireContext(), App.instance.getString(R.string.saved), Toast.LENGTH_SHORT).show();
                }
            }

    }

    /**
     * Runs before onCreateView, so prefs, prefsEditor and defaultPrefs are ready for the
     * observers, the FAB and updateFabVisibility. Also locks portrait, reads copyFile and loads
     * the interstitial ad that ClipImportTask shows later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        prefs = getActivity().getSharedPreferences(
                "prefs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit(); // get the editor first
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(requireContext()) ;
        boolean floatingBtn = defaultPrefs.getBoolean("floatingButtonShow", true);
        copyFile = PreferenceManager.getDefaultSharedPreferences(requireContext()).getBoolean("copyFile", false);
        AppHelper.loadInterstitialAd(requireActivity());

    }

    /**
     * Takes effect because onCreateView calls setHasOptionsMenu(true). Search filters the child
     * tabs on every text change; returning false from both callbacks leaves SearchView's own
     * handling in place.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.project_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.menu_search);
        SearchView searchView = (SearchView)searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // A filter is applied only to fragments that are visible, so each tab
                // filters only its own lists.
                if (booksFragment != null && booksFragment.isVisible()) {
                    booksFragment.adapter.getFilter().filter(newText);
                }
                if (challengesFragment != null && challengesFragment.isVisible()) {
                    challengesFragment.goalsAdapter.getFilter().filter(newText);
                }
                if (projectsFragment != null && projectsFragment.isVisible()) {
                    ProjectsAdapter projectsAdapter = projectsFragment.projectsAdapter;
                    // The projects tab filters every tag adapter and the main adapter with the
                    // same text, so its grouped and ungrouped lists match.
                    for (int i = 0; i < projectsAdapter.tagAdapters.size(); i++) {
                        projectsAdapter.tagAdapters.get(i).getFilter().filter(newText);
                    }
                    projectsFragment.mainProjectsAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }


    /**
     * Denial does nothing further; the picker just stays closed.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the picker once read storage is granted, so the import continues.
        if (requestCode == 123 && perms.contains(Manifest.permission.READ_EXTERNAL_STORAGE))
            openPdfPicker(true);
    }

    /**
     * Forwards the result to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied on this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Builds the toolbar, ViewModels, pager, count badges and FAB; the count observers must be in
     * place before the FAB or menu can see current limits.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dashboard, container, false);

        Toolbar toolbar = root.findViewById(R.id.non_sliding_view1);
        fab = root.findViewById(R.id.fabAddTodo);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        // All ViewModels are scoped to this fragment, so their LiveData observers share its
        // lifetime.
        projectsViewModel = new ViewModelProvider(this).get(ProjectDataViewModel.class);
        booksViewModel = new ViewModelProvider(this).get(BookViewModel.class);
        goalsViewModel =  new ViewModelProvider(this).get(GoalViewModel.class);
        challengesViewModel  = new ViewModelProvider(this).get(ChallengesViewModel.class);
        bookLinkViewModel = new ViewModelProvider(this).get(BookLinkViewModel.class);
        UserViewModel userViewModel =  new ViewModelProvider(this).get(UserViewModel.class);

        // Each user change is saved through AppHelper.saveUser, so the AppHelper.loadUser calls in
        // onActivityResult and the import see the latest user; null is ignored.
        userViewModel.getUser().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object updatedUser) {
                Page user = (Page) updatedUser;
                if (user != null) {
                    AppHelper.saveUser(requireContext(), user);
                }
            }
        });


        viewPager  = root.findViewById(R.id.view_tabs);
        tabLayout  = root.findViewById(R.id.tab_layout);

         // The child fragments are kept in fields so the search listener can reach their adapters.
         projectsFragment = new ProjectsFragment();
         booksFragment = new BooksFragment();
         challengesFragment = new ChallengesFragment() ;
        // setup TabLayout with ViewPager
        tabLayout.setupWithViewPager(viewPager);
        // set a view pager adapter to view pager
         pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), 0);
        // now add Fragment to tabLayout by specifying with their titles
        pagerAdapter.addFragment(projectsFragment, getString(R.string.projects));
        pagerAdapter.addFragment(booksFragment, getString(R.string.books));
        pagerAdapter.addFragment(challengesFragment, getString(R.string.challenges));
        viewPager.setAdapter(pagerAdapter);

        // Tab 0 badge: a positive count is shown and stored under getTotalProjectsCount; zero or
        // null only hides the badge and leaves the stored count as it was.
        projectsViewModel.repository.dao.getAllProjectsCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                BadgeDrawable badgeDrawable = tabLayout.getTabAt(0).getOrCreateBadge();
                if (integer != null && integer > 0 ) {
                    prefsEditor.putInt("getTotalProjectsCount", integer);
                    prefsEditor.apply();
                    badgeDrawable.setVisible(true);
                    badgeDrawable.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.blue_600));
                    badgeDrawable.setNumber(integer);

                }else{
                    badgeDrawable.setVisible(false);
                }
            }
        });
        // Same as the projects observer, for tab 1 and the getTotalBooksCount key.
        booksViewModel.repository.dao.getTotalBooksCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                BadgeDrawable badgeDrawable = tabLayout.getTabAt(1).getOrCreateBadge();
                if (integer != null && integer > 0 ) {
                    prefsEditor.putInt("getTotalBooksCount", integer);
                    prefsEditor.apply();
                    badgeDrawable.setVisible(true);
                    badgeDrawable.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.blue_600));
                    badgeDrawable.setNumber(integer);
                }else{
                    badgeDrawable.setVisible(false);
                }
            }
        });
        // Same pattern for tab 2 and the getAllGoalCount key.
        goalsViewModel.repository.dao.getAllGoalCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer goalsCount) {
                BadgeDrawable badgeDrawable = tabLayout.getTabAt(2).getOrCreateBadge();

                if (goalsCount != null && goalsCount > 0 ) {
                    prefsEditor.putInt("getAllGoalCount", goalsCount);
                    prefsEditor.apply();
                    badgeDrawable.setVisible(true);
                    badgeDrawable.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.blue_600));
                    badgeDrawable.setNumber(goalsCount);
                }else{
                    badgeDrawable.setVisible(false);
                }


            }
        });

        // Adds to the selected tab, using the same limits as the options menu.
        fab.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int totalBooks = prefs.getInt("getTotalBooksCount", 0);
                int getTotalProjectsCount = prefs.getInt("getTotalProjectsCount", 0);
                int userPrize = prefs.getInt("userPrize", 0);
                int getAllGoalCount = prefs.getInt("getAllGoalCount", 0);
                // Tab 0: projects are free while the stored count is under 10, then need at least
                // 10 prize points; count 10 with prize 5 shows the limit dialog.
                if ( tabLayout.getSelectedTabPosition()==0) {
                    if (!AppHelper.hasActiveSubscription(requireContext())) {
                        if (getTotalProjectsCount < 10) {
                            openAddProject();
                        } else {
                            if (userPrize >= 10) {
                                openAddProject();
                            } else {
                                AppHelper.showLimitDialog(getActivity());
                            }
                        }
                    } else {
                        openAddProject();
                    }

                }else if ( tabLayout.getSelectedTabPosition()==1) {
                    // Tab 1 always opens the single-book form through startAddFlow.
                    startAddFlow(true, totalBooks, userPrize);
                }else if ( tabLayout.getSelectedTabPosition()==2) {
                    // Tab 2: goals are free while the stored count is under 5.
                    if (!AppHelper.hasActiveSubscription(requireContext())) {
                        if (getAllGoalCount < 5) {
                            openAddChallenge();
                        } else {
                            if (userPrize >= 10) {
                                openAddChallenge();
                            } else {
                                AppHelper.showLimitDialog(getActivity());
                            }
                        }
                    } else {
                        openAddChallenge();
                    }

                }
            }
        });
        // Applies floatingButtonShow now that fab has been found.
        updateFabVisibility();

        return root;
    }
    /**
     * Imports a batch of picked PDFs as books. doInBackground only posts the work to the main
     * looper and returns. The import, its blocking insert waits and the user update therefore run
     * on the main thread, apart from the progress dialog's show and dismiss.
     */
    public class ClipImportTask extends AsyncTask<Void, Void, Void> {

        public Context context;
        public ClipData clipData;
        public ProgressDialog progressDialog ;


        public ClipImportTask(Context context,ClipData clipData ) {
            super();
            this.context = context;
            progressDialog = new ProgressDialog(context);
            this.clipData=clipData ;

        }

        @Override
        public Void doInBackground(Void... params) {

            // Posting to the main looper lets the runnable use requireContext, requireActivity and
            // the ViewModels as UI-thread code.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {

                public void run() {
                    // A null clipData means there is nothing to import and no user update.
                    if(clipData != null){
                        int totalBooks = prefs.getInt("getTotalBooksCount", 0);
                        int userPrize = prefs.getInt("userPrize", 0);
                        Page user = AppHelper.loadUser(requireContext());
                        // Items that are not PDFs are skipped without stopping the loop.
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            Uri contentUri = clipData.getItemAt(i).getUri();
                            currentDocument = DocumentFile.fromSingleUri(requireContext(), contentUri);
                            if (currentDocument.getType().equals("application/pdf")) {
                                // AppHelper.copyFileFromUri returns the path used as the book
                                // link; when copyFile is set, that file is also handed to
                                // FileCopier.
                                String bookLink = AppHelper.copyFileFromUri(currentDocument.getUri(), requireContext() );
                                if( copyFile){
                                    try {
                                        FileCopier.copyToBooksFolder(new File(bookLink));
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                                bookLink = AppHelper.copyFileFromUri(currentDocument.getUri(), requireContext() );

                                String bookName = currentDocument.getName() ;
                                int pageCount =0 ;
                                try {
                                    pageCount = AppHelper.getPdfPageCount(currentDocument.getUri());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    pageCount = 0;
                                }
                                // Per-file gate: without a subscription and once totalBooks
                                // reaches 10, a file needs 10 prize points; failing the gate stops
                                // the whole loop.
                                if(AppHelper.hasActiveSubscription(requireContext()) || totalBooks < 10 || userPrize >= 10 ) {

                                    Book book= new Book(bookLink ,bookName, pageCount ,0 , "" , false) ;
                                    AsyncTask<Book, Void, Long> asyncTask = booksViewModel.insert(book);
                                    Long countIds = 0L;
                                    bookLinkViewModel.insert(new BookNotHaveProject(bookLink ));
                                    try {
                                        countIds = asyncTask.get();

                                        // Counters move only after a positive id. Example:
                                        // totalBooks 9, prize 15, three PDFs: the first makes 10,
                                        // the second makes 11 with prize 5, and the third fails
                                        // the gate.
                                        if (countIds.intValue() > 0) {

                                            if (!AppHelper.hasActiveSubscription(requireContext())) {

                                                if (totalBooks < 10) {
                                                    totalBooks = totalBooks + 1;
                                                } else {

                                                    if (userPrize >= 10) {
                                                        userPrize = userPrize - 10;
                                                        totalBooks = totalBooks + 1;
                                                    } else {
                                                        // Leaves the whole file loop, not just this item.
                                                        break;
                                                    }

                                                }

                                            } else {
                                                totalBooks = totalBooks + 1;
                                            }
                                        }
                                    } catch (ExecutionException | InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }else{
                                    break;
                                }


                            }

                        }

                        // The prize left after the loop is saved once, even when the loop stopped
                        // early, and then the ad is shown.
                        user.prizeScore = userPrize;
                        new AppHelper();
                        AppHelper.userRepository.update(user);

                        AppHelper.showInterstitialAd(requireActivity());

                    }
             }
            });
            return null;

        }
        /**
         * Shows a non-cancelable dialog on the UI thread before doInBackground starts.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Show progress dialog
            progressDialog.setTitle(getString(R.string.books_add));
            progressDialog.setMessage("please wait");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        /**
         * Dismisses the dialog only if it is still showing.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Dismiss progress dialog
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Menu version of the FAB logic using the same stored counts; every branch returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int totalBooks = prefs.getInt("getTotalBooksCount", 0);
        int getTotalProjectsCount = prefs.getInt("getTotalProjectsCount", 0);
        int userPrize = prefs.getInt("userPrize", 0);
        int getAllGoalCount = prefs.getInt("getAllGoalCount", 0);
        switch (item.getItemId()) {
            case R.id.add_pro:
                if(!AppHelper.hasActiveSubscription(requireContext())){
                    if(getTotalProjectsCount<10){
                        openAddProject();

                    }else{
                        if(userPrize>=10){
                            openAddProject();

                        }else{
                            AppHelper.showLimitDialog(getActivity()) ;
                        }
                    }
                }else{
                    openAddProject();
                }
                return false;
            // add_bo opens the single-book form, while add_multi_bo opens the PDF picker, both
            // under the book limit.
            case R.id.add_bo:

                startAddFlow(true, totalBooks, userPrize);
                return false;

            case R.id.add_multi_bo:

                startAddFlow(false, totalBooks, userPrize);
                return false;
            case R.id.add_cha:
                if(!AppHelper.hasActiveSubscription(requireContext())){
                    if(getAllGoalCount<5){
                        openAddChallenge();

                    }else{
                        if(userPrize>=10){
                            openAddChallenge();
                        }else{
                            AppHelper.showLimitDialog(getActivity()) ;
                        }
                    }
                }else{
                    openAddChallenge();
                }
                return false;

            default:
                break;
        }
        return false;
    }

    /**
     * Reads floatingButtonShow again, so a changed value takes effect when the fragment comes back
     * into view.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateFabVisibility() ;
    }
    /**
     * ViewPagerAdapter for tab layour
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {

        /**
         * Parallel lists filled only by addFragment; position i pairs fragments[i] with titles[i].
         */
        public List<Fragment> fragments = new ArrayList<>();
        public List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Appends to both lists together so they stay the same length, which getPageTitle relies
         * on.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    /**
     * Opens the picker when readGranted is true or both permissions are held; otherwise it asks
     * with code 123, and a read grant re-enters here through onPermissionsGranted with readGranted
     * true.
     */
    public final void openPdfPicker(boolean readGranted) {
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};
        // Read storage just granted is enough: recent Android refuses write storage.
        if (readGranted || EasyPermissions.hasPermissions(requireContext(), perms)) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setType("application/pdf");
            // The result returns to onActivityResult under UPD_SQL_BOOK, with multiple picks in
            // ClipData.
            startActivityForResult(intent, UPD_SQL_BOOK);

        } else {

            // ask for the storage permissions with a rationale dialog
            String rationale = getString(R.string.need_permissions);
            EasyPermissions.requestPermissions(this, rationale, 123, perms);

        }
    }
    /**
     * Shared by the FAB and the menu. isBook true opens the single-book form, false opens the
     * picker. Without a subscription, adding is free while totalBooks is under 10 and then needs
     * userPrize of at least 10; totalBooks 10 with prize 9 shows the limit dialog. No points are
     * taken here.
     */
    public final void startAddFlow(boolean isBook, int totalBooks, int userPrize) {
        if (!AppHelper.hasActiveSubscription(requireContext())) {
            if (totalBooks < 10) {
                if (isBook) {
                    openAddBook();
                } else {
                    openPdfPicker(false);
                }
            } else if (userPrize >= 10) {
                if (isBook) {
                    openAddBook();
                } else {
                    openPdfPicker(false);
                }
            } else {
                AppHelper.showLimitDialog(getActivity());
            }
        } else {
            if (isBook) {
                openAddBook();
            } else {
                openPdfPicker(false);
            }
        }
    }

    /**
     * Uses the same activity as projects, but the isBook extra and code 2 make onActivityResult
     * build a Book.
     */
    public final void openAddBook(){
        Intent intent = new Intent(requireContext(), Add_Edit_Project.class);
        intent.putExtra("isBook", true);
        startActivityForResult(intent, 2);

    }

    /**
     * Code 3 makes onActivityResult build a Goal and its GoalProject links.
     */
    public final void openAddChallenge(){
        Intent intent = new Intent(requireContext(), Add_Challange.class);
        startActivityForResult(intent, 3);
    }
    /**
     * Code 1 makes onActivityResult build a Project.
     */
    public final void openAddProject() {
        Intent intent = new Intent(requireContext(), Add_Edit_Project.class);
        startActivityForResult(intent, 1);
    }
    /**
     * Does nothing while fab is null before onCreateView; GONE hides the button without taking
     * layout space.
     */
    public final void updateFabVisibility() {
        boolean floatingBtn = defaultPrefs.getBoolean("floatingButtonShow", true);

        if (fab != null) {
            if (floatingBtn) {
                fab.setVisibility(View.VISIBLE);
            } else {
                fab.setVisibility(View.GONE);
            }
        }
    }
}
