/*
 * Supplies a twelve-key passcode keypad to a grid-style adapter view. Each cell is inflated
 * through data binding with the fragment and its label, so the layout's bindings handle presses.
 * Positions 0–8 hold digits 1–9, position 9 is a blank disabled spacer, 10 holds 0 and 11 is a
 * clear key drawn as an icon.
 */
package com.valradex.mobile.Passcode

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import androidx.databinding.DataBindingUtil

import com.valradex.mobile.PasscodeFragment
import com.valradex.mobile.R
import com.valradex.mobile.databinding.KeybardItemBinding

class KeyBoardAdapter(private val passcodeFragment: PasscodeFragment,private val context: Context) : BaseAdapter() {


    companion object {
        /**
         * Array order fixes the on-screen key order, and getCount follows its size.
         */
        val numbers = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9","","0","Clear")
    }
    override fun getCount(): Int {
        return numbers.size }


    override fun getItem(position: Int): Any { return numbers[position]}

    override fun getItemId(position: Int): Long { return 0}

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // convertView is ignored, so each call inflates a new cell instead of reusing one.
        val mDialogView = DataBindingUtil.inflate<KeybardItemBinding>(LayoutInflater.from(passcodeFragment.context),R.layout.keybard_item,parent,false)
            mDialogView.fragment = passcodeFragment
            mDialogView.alphabet = numbers[position]

        //Если кнопка пуста, то нужно чтобы невозможно было нажать и видна она не была
            if (numbers[position] == ""){
                mDialogView.numberTextView.visibility = View.INVISIBLE
                mDialogView.closeImageView.visibility = View.INVISIBLE
                // The spacer also ignores presses, not just hides its content.
                mDialogView.root.isEnabled=false
            } else if (numbers[position].equals("Clear",ignoreCase = true)) {
                // Clear is matched ignoring case, shows only the icon and stays enabled.
                mDialogView.numberTextView.visibility = View.INVISIBLE
                mDialogView.closeImageView.visibility = View.VISIBLE
            }else{
                mDialogView.numberTextView.visibility = View.VISIBLE
                // GONE rather than INVISIBLE, so digit cells leave no space for the icon.
                mDialogView.closeImageView.visibility = View.GONE
            }

            return mDialogView.root
        }

    }
