/*
 * Pulls pending collection and payment task rows from the task pool table and runs them on a
 * shared static thread pool, or submits a caller-supplied list as approval or pay tasks.
 * getInstance must run first because it creates the executor. The polling path generateReport
 * claims a class-wide running flag through checkThread and releases it in finally. Only one caller
 * at a time can therefore run the batch loop, even though every getInstance call returns a new
 * object. The claim succeeds only when no other call holds the flag and the pool has no active
 * thread.
 */
package com.sylarix.sff.interf;

import com.sylarix.sff.blsvr.BLPrpJtaskPool;
import com.sylarix.sff.schema.PrpJtaskPoolSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * @功能：根据收付费信息分析并生成任务
 */
public class BLGenerateTaskPoolFacade {

    private Map<String,String> map;

    private static ThreadPoolExecutor threadPool=null;//生成任务的线程池

    private static BLGenerateTaskPoolFacade blGenerateTaskPoolFacade = null;


    private BLGenerateTaskPoolFacade() {

    }

    public static synchronized BLGenerateTaskPoolFacade getInstance()
    {
        // A fresh object per call means the per-instance sync field cannot keep concurrent callers
        // apart; the static running flag does that.
        blGenerateTaskPoolFacade =  new BLGenerateTaskPoolFacade();
        if(null==threadPool){
                // Core 1, maximum 5, 7200-second keep-alive; with the unbounded queue, extra tasks
                // wait for the single core thread.
                threadPool =  new ThreadPoolExecutor(1, 5, 7200, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return blGenerateTaskPoolFacade;
    }
    
    public void generateReport()
    {
        DbPool dbpool = new DbPool();
        // Records whether this call won the running flag, so finally clears the flag only for the
        // call that set it; a turned-away call cannot release another caller's claim.
        boolean claimed = false;
        try
        {			
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            System.out.println("---------------------BLGenerateReportFacade被调用");
            checkThread();
            // Read right after checkThread and before anything that can throw, so finally sees the
            // right value even when a later step fails.
            claimed = sync==1;
            if(sync==1){
                System.out.println("---------------------BLGenerateReportFacade开始执行任务");
                // In this single-level query rownum<5 is applied before order by, so up to four
                // pending rows are picked first and only those four are sorted by priority.
                String queryCondi =  " from PrpJtaskPool where status='0' and rownum<5 order by priority";
                BLPrpJtaskPool blPrpJtaskPool = new BLPrpJtaskPool();
                blPrpJtaskPool.getList(queryCondi);
                // 获取以纳秒为单位的时间，作为线程标识的基数
                long tid = System.nanoTime();
                // 将此次收付费任务加入线程池
                if(blPrpJtaskPool.getSize()>0){
                    for (int i = 0; i < blPrpJtaskPool.getSize(); i++)
                    {
                        threadPool.execute(new ThirdPayApproveTaskThread(dbpool, blPrpJtaskPool.getArr(i), "" + (tid+i)));
                    }
                }                
                //等待第一批跑完
                while (threadPool.getActiveCount() > 0){
                    System.out.println("---------------------threadPool.getActiveCount()before:"+ threadPool.getActiveCount());
                    Thread.sleep(10000);
                    System.out.println("---------------------threadPool.getActiveCount()after:"+ threadPool.getActiveCount());
                    if(threadPool.getActiveCount()==0){
                        String queryC =  "from PrpJtaskPool where status='0' and rownum<5 order by priority";
                        BLPrpJtaskPool blPrpJtaskPool_p = new BLPrpJtaskPool();
                        blPrpJtaskPool_p.getList(queryC);
                        if(blPrpJtaskPool_p.getSize()>0){
                            //获取以纳秒为单位的时间，作为线程标识的基数
                            tid = System.nanoTime();
                            // 将此次收付费任务加入线程池
                            for (int i = 0; i < blPrpJtaskPool_p.getSize(); i++)
                            {
                                threadPool.execute(new ThirdPayApproveTaskThread(dbpool, blPrpJtaskPool_p.getArr(i), "" + (tid+i)));
                            }

                        }   
                    }                	
                } 
                //上面为跑任务完成后的重复执行
            	
                sync=0;
             }
        }
        catch (Exception e)
        {
            // Errors, including an interrupted sleep, are only printed; finally still releases the
            // claim and closes the connection.
            e.printStackTrace();
        }
        finally
        {
            if(claimed){
                // Written under the same class lock that checkThread reads it under, so the next
                // caller's check sees the release.
                synchronized (BLGenerateTaskPoolFacade.class) {
                    running=false;
                }
            }
            try
            {
                dbpool.close();
            }
            catch (SQLException e1)
            {
                e1.printStackTrace();
            }
        }
    }

    /**
     * The synchronized modifier locks this instance, which differs per caller; only the inner
     * class lock guards the static running flag.
     */
    public synchronized void checkThread(){
        System.out.println("-------------------threadPool.getActiveCount:"+threadPool.getActiveCount());
        synchronized (BLGenerateTaskPoolFacade.class) {
            // Both conditions are needed: no other generateReport holds the flag, and no pool
            // thread is active (tasks from the list-taking methods count too). For example,
            // running=false and active=0 give sync=1 and running=true; active=2 gives sync=0 and
            // leaves running unchanged.
            if(!running && threadPool.getActiveCount()<=0){
                running=true;
                sync=1; 
            }else{
                sync=0;
            }
        }
    }
    /**
     * Per-instance result of checkThread: 1 means this instance claimed the run, 0 means skip.
     */
    private int sync=0;    

    /**
     * Static, so every instance shares it; it is true from a successful checkThread until the
     * claiming call's finally.
     */
    private static boolean running=false;

    /**
     * Submits every row as an approval task, ignoring the running flag and not waiting; failures
     * are printed and rolled back but not rethrown.
     */
    public void generateReport(BLPrpJtaskPool blPrpJtaskPool) throws Exception
    {
        DbPool dbpool = new DbPool();
        try
        {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
           // 获取以纳秒为单位的时间，作为线程标识的基数
            long tid = System.nanoTime();
            // 将此次收付费任务加入线程池
            for (int i = 0; i < blPrpJtaskPool.getSize(); i++)
            {
                PrpJtaskPoolSchema tp = blPrpJtaskPool.getArr(i);
                threadPool.execute(new ThirdPayApproveTaskThread(dbpool, tp, "" + (tid+i)));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            dbpool.rollbackTransaction();
        }
        finally
        {
            try
            {
                dbpool.close();
            }
            catch (SQLException e1)
            {
                e1.printStackTrace();
            }
        }
    }

    /**
     * 代付任务生成
     * @param blPrpJtaskPool
     * @throws Exception
     */
    public void generatePayTask(BLPrpJtaskPool blPrpJtaskPool) throws Exception
    {
        // Same as the list-taking generateReport except that the tasks are pay tasks; failures are
        // likewise swallowed after rollback.
        DbPool dbpool = new DbPool();
        try
        {
            dbpool.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
            // 获取以纳秒为单位的时间，作为线程标识的基数
            long tid = System.nanoTime();
            // 将此次代付任务加入线程池
            for (int i = 0; i < blPrpJtaskPool.getSize(); i++)
            {
                PrpJtaskPoolSchema tp = blPrpJtaskPool.getArr(i);
                threadPool.execute(new ThirdPayPayTaskThread(dbpool, tp, "" + (tid+i)));
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            dbpool.rollbackTransaction();
        }
        finally
        {
            try
            {
                dbpool.close();
            }
            catch (SQLException e1)
            {
                e1.printStackTrace();
            }
        }
    }
}
