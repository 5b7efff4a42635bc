/*
 * Turns goods navigation commands into calls on GoodsAndroidNavigation. Callers ask canExecute
 * first, then execute. Screen-opening commands build the fragment from the command's arguments and
 * pass it with its simple class name as the stack tag. BackToDetails, Back, Exit and the auth
 * command pass through directly. No state is held beyond the injected navigation.
 */
package com.torletor.platform.goods

import com.torletor.platform.goods.api.GoodsAndroidNavigation
import com.torletor.platform.goods.comments.all.CommentsAllFragment
import com.torletor.platform.goods.comments.create.CommentCreateFragment
import com.torletor.platform.goods.details.GoodsDetailsFragment
import com.torletor.platform.goods.image.pager.GoodsImagePagerFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

class GoodsNavigator(
    private val androidNavigation: GoodsAndroidNavigation,
) : Navigator {

    /**
     * Claims every GoodsNavigationCommand subtype, so all of them must be handled in execute.
     */
    override fun canExecute(command: Command): Boolean {
        return command is GoodsNavigationCommand
    }

    override fun execute(command: Command) {
        // The unchecked cast relies on canExecute having returned true; any other Command throws
        // ClassCastException here.
        when(val goodsCommand = command as GoodsNavigationCommand) {
            is GoodsNavigationCommand.OpenGoodsDetails -> {
                val fragment = GoodsDetailsFragment.newInstance(goodsCommand.arguments)
                // The tag is the fragment's simple class name, for example "GoodsDetailsFragment",
                // the same value BackToDetails later passes.
                val topFragmentTag = GoodsDetailsFragment::class.java.simpleName
                androidNavigation.navigateToGoodsDetails(fragment, topFragmentTag)
            }

            is GoodsNavigationCommand.ViewAllRelatedGoods -> {
                // No fragment is built here; the related-goods fields are handed over as separate
                // parameters.
                androidNavigation.openAllRelatedGoods(
                    goodsCommand.goodsCategoryId,
                    goodsCommand.appBarText,
                    goodsCommand.categoryAnalytics,
                    goodsCommand.subcategoryAnalytics,
                    goodsCommand.relatedGoodsIds,
                )
            }

            is GoodsNavigationCommand.OpenGoodsComments -> {
                val fragment = CommentsAllFragment.newInstance(goodsCommand.arguments)
                val topFragmentTag = CommentsAllFragment::class.java.simpleName
                androidNavigation.navigateToAllCommentsList(fragment, topFragmentTag)
            }

            is GoodsNavigationCommand.OpenGoodsCreateComment -> {
                val fragment = CommentCreateFragment.newInstance(goodsCommand.goods)
                val topFragmentTag = CommentCreateFragment::class.java.simpleName
                androidNavigation.navigateToCreateComment(fragment, topFragmentTag)
            }

            is GoodsNavigationCommand.BackToDetails -> {
                // Must equal the tag used when opening details; renaming the fragment class
                // changes both values together.
                val topFragmentClassName = GoodsDetailsFragment::class.java.simpleName
                androidNavigation.backToGoodsDetails(topFragmentClassName)
            }

            is GoodsNavigationCommand.OpenImagesPager -> {
                val fragment = GoodsImagePagerFragment.newInstance(goodsCommand.arguments)
                val topFragmentTag = GoodsImagePagerFragment::class.java.simpleName
                androidNavigation.openImagesPager(fragment, topFragmentTag)
            }

            is GoodsNavigationCommand.OpenAuthEnterPhone -> {
                // No fragment or tag is created; only the source value is forwarded.
                androidNavigation.openAuthEnterPhone(goodsCommand.source)
            }

            is GoodsNavigationCommand.Back -> {
                androidNavigation.back()
            }

            is GoodsNavigationCommand.Exit -> {
                androidNavigation.exit()
            }
        }
    }
}
