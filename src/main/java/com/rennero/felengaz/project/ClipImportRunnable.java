/*
 * Imports the PDFs picked in the document picker into the current project and charges the prize
 * score for any that go past the free limit. PdfImportTask posts it to the main looper. It then
 * reads the activity's shared fields (prefs, copyFile, bookCount, the view models) through
 * getActivity() and writes the resulting prize score back to the user afterwards.
 */
package com.rennero.felengaz.project;

import android.content.ClipData;
import android.content.Context;
import android.os.AsyncTask;

import androidx.documentfile.provider.DocumentFile;

import com.rennero.felengaz.AppHelper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import model.Book;
import model.Chapter;
import model.Page;
import util.FileCopier;


class ClipImportRunnable implements Runnable {
    private final Tasks_Books_of_Project.PdfImportTask importTask;

    // الكونستركتور
    ClipImportRunnable(Tasks_Books_of_Project.PdfImportTask importTask) {
        this.importTask = importTask;
    }

    @Override
    public void run() {
        Tasks_Books_of_Project.PdfImportTask importTask = this.importTask;
        ClipData clipData = importTask.clipData;
        if (clipData != null) {
            Tasks_Books_of_Project task = importTask.getActivity();
            Context context = importTask.context;
            // The prize score is read once and reduced locally as books are charged, then saved
            // only after the loop.
            int userPrize = task.prefs.getInt("userPrize", 0);
            Page user = AppHelper.loadUser(task);
            for (int i = 0; i < clipData.getItemCount(); i++) {
                // The activity's currentDocument field is overwritten for each picked item.
                task.currentDocument = DocumentFile.fromSingleUri(task, clipData.getItemAt(i).getUri());
                // Items whose type is not PDF are skipped without any message.
                if ("application/pdf".equals(task.currentDocument.getType())) {
                    String pdfPath = AppHelper.copyFileFromUri(task.currentDocument.getUri(), task);
                    if (task.copyFile) {
                        try {
                            FileCopier.copyToBooksFolder(new File(pdfPath));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    pdfPath = AppHelper.copyFileFromUri(task.currentDocument.getUri(), task);
                    String name = task.currentDocument.getName();
                    // Get total pages of Pdf File
                    int numberOfPages = 0;
                    // If reading the page count fails, the book is stored with 0 pages.
                    try {
                        numberOfPages = AppHelper.getPdfPageCount(task.currentDocument.getUri());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Example: with no subscription, bookCount 12 and prize 15, the first PDF
                    // passes, is charged down to prize 5, and the next PDF fails this gate.
                    if (AppHelper.hasActiveSubscription(task) || userPrize >= 10 || task.bookCount < 10) {
                        Book book = new Book(pdfPath, name, numberOfPages, 0, "", false);
                        task.bookAddModel.insert(book);
                        Chapter chapter = new Chapter(task.projectId, pdfPath);
                        AsyncTask<Chapter, Void, Long> check = task.bookCheckModel.insert(chapter);
                        try {
                            // get() blocks until the chapter insert returns its Long, and only a
                            // positive result counts the book.
                            if (check.get().intValue() > 0) {
                                if (!AppHelper.hasActiveSubscription(task) && task.bookCount >= 10) {
                                    if (userPrize >= 10) {
                                        userPrize -= 10;
                                    } else {
                                        // Leaves the whole loop, so later items are not imported,
                                        // but the prize score below is still saved.
                                        break;
                                    }
                                }
                                task.bookCount++;
                            }
                        } catch (ExecutionException | InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // This runs even when no book was added.
            user.prizeScore = userPrize;
            new AppHelper().userRepository.update(user);
            AppHelper.showInterstitialAd(task);

        }
    }
}
