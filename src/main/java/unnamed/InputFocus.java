/*
 * Keeps one Actor as the target of text input and turns raw key codes and characters into
 * TextEditor operations or queued script entries for it. A key press is first offered to the
 * focused actor's TextInputFilter. If the filter accepts it, code 81 or 82 only sets qHeld or
 * rHeld, and any other code goes to dispatchKey, which picks its action from those two flags. Once
 * a filter exists, the handler's result comes from the filter's consumesKey. Focus setters release
 * the old target before storing the new one, and each target's TextInputComponent focusState keeps
 * its focusScript from being queued twice in a row on gain.
 */
package unnamed;

/**
 * Holds the single Actor that has input focus and two held-key flags (key codes 81 and 82). It
 * routes key and character events to that actor's TextEditor through the actor's TextInputFilter filter.
 * Every focus change goes through releaseFocus, so at most one actor is marked focused by this
 * node at a time.
 */
public class InputFocus implements InputStateChecker {
   public static final int maxInputLength = 25;
   /**
    * Actor receiving text input, or null when none; setters compare against it with != so
    * re-focusing the same actor skips releaseFocus and keeps its focusState.
    */
   Actor focus = null;
   /**
    * Set true by a filter-accepted press of code 81 and cleared by isCodeA, isCodeE, isCodeF and
    * isKeyPairMatch; passed to the caret and selection calls in dispatchKey, and with a multi-line
    * editor it makes code 84 type instead of submit.
    */
   boolean qHeld;
   /**
    * Set true by a filter-accepted press of code 82 and cleared by the same four handlers as
    * qHeld; in dispatchKey it picks the alternate action for codes 85, 96 to 99 and 101 to 105,
    * and codes 48, 65, 66 and 67 do nothing unless it is set, though they still return true.
    */
   boolean rHeld = false;

   /**
    * Clears the held flag for code 81 or 82 and reports false for every code, so this handler
    * never claims the key.
    */
   @Override
   public boolean isCodeA(int keyCode) {
      switch(keyCode) {
      case 81:
         this.qHeld = false;
         return false;
      case 82:
         this.rHeld = false;
         return false;
      default:
         return false;
      }
   }

   /**
    * Returns focus as is; guard is not read, and the try only routes an unexpected
    * RuntimeException through ErrorWrapper with a method tag.
    */
   public Actor getFocusSafe(byte guard) {
      try {
         return this.focus;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "fo.aq(" + ')');
      }
   }

   /**
    * Same focus switch as replaceFocus, swapFocus and applyFocus, except that a non-null actor
    * with a guard of 0 or less raises IllegalStateException before anything changes. Example:
    * setFocus(a, 1) on a node with no focus has releaseFocus return at once, stores a, queues a's
    * focusScript if its runner is not yet focused, then marks it; a second call with a only
    * re-marks it.
    */
   public void setFocus(Actor actor, byte guard) {
      try {
         if(null != actor) {
            if(guard <= 0) {
               throw new IllegalStateException();
            }

            // releaseFocus runs before the assignment so the leave entry and the cleared
            // focusState belong to the previous actor; assigning first would make releaseFocus act
            // on the new actor instead.
            if(this.focus != actor) {
               if(guard <= 0) {
                  throw new IllegalStateException();
               }

               this.releaseFocus((byte)-62);
               this.focus = actor;
            }

            // An actor without a TextInputComponent still becomes focus; it just gets no gain
            // script and no focusState mark.
            TextInputComponent runner = Actor.getScriptRunner(actor, -863586667);
            if(null != runner) {
               if(guard <= 0) {
                  return;
               }

               // Checking focusState first stops a repeated focus call on an already-focused actor
               // from queueing focusScript again.
               if(!runner.focusState.isFocused(2143511117)) {
                  if(guard <= 0) {
                     throw new IllegalStateException();
                  }

                  if(runner.focusScript != null) {
                     if(guard <= 0) {
                        throw new IllegalStateException();
                     }

                     Entry entry = ScriptEventBuilderImpl.forActor(actor, -1627200618).withArgs(runner.focusScript, 134218240).build(-363651264);
                     client.scriptQueue.push(entry);
                  }
               }

               // Marked focused even when focusScript is null, so releaseFocus later sees a
               // focused runner and clears it.
               runner.focusState.setFocused(true, 1461503772);
            }
         } else {
            // A null actor means no text target: the current focus is dropped through
            // releaseFocus, which queues its leave entry.
            this.releaseFocus((byte)-107);
         }

         return;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "fo.ah(" + ')');
      }
   }

   /**
    * Key-press handler with the same body as isCodeB, isCodeC, isCodeD and isCodeG, except that
    * guard must be above 1 or IllegalStateException is thrown on each path that tests it; it
    * returns false when there is no focus or no filter.
    */
   @Override
   public boolean isKeyDownCode(int keyCode, byte guard) {
      try {
         if(null == this.focus) {
            if(guard <= 1) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            // A null filter means the press is neither acted on nor consumed.
            TextInputFilter filter = this.focus.getInputFilter(-904084654);
            if(filter == null) {
               if(guard <= 1) {
                  throw new IllegalStateException();
               } else {
                  return false;
               }
            } else {
               // acceptsKey decides whether the key acts at all; consumesKey below decides the
               // return value independently, so a key can be swallowed without effect, or act and
               // still be reported unconsumed.
               if(filter.acceptsKey(keyCode, (byte)56)) {
                  if(guard <= 1) {
                     throw new IllegalStateException();
                  }

                  // Key codes 81 and 82 only track held modifiers; others are dispatched to the editor.
                  switch(keyCode) {
                  case 81:
                     this.qHeld = true;
                     break;
                  case 82:
                     this.rHeld = true;
                     break;
                  default:
                     // The boolean from dispatchKey is discarded here; what the caller sees comes
                     // only from the filter.
                     this.dispatchKey(keyCode, 1851195941);
                  }
               }

               return filter.consumesKey(keyCode, (byte)-39);
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "fo.az(" + ')');
      }
   }

   /**
    * Mirror of dispatchKey without the guard checks and try wrapper: same key table, true for
    * every listed code even when an rHeld-only action did nothing, and false for unlisted codes or
    * when the focus, editor or a running editor is missing.
    */
   boolean dispatchKeyCommand(int keyCode) {
      if(null == this.focus) {
         return false;
      } else {
         TextEditor editor = Actor.getTextEditor(this.focus, -1759068092);
         if(editor != null && TextEditor.isRunning(editor, -2064030791)) {
            switch(keyCode) {
            case 13:
               // Leaving focus on code 13 goes through releaseFocus, so a focused runner's
               // focusScript entry is queued on the way out.
               this.releaseFocus((byte)-109);
               return true;
            case 48:
               if(this.rHeld) {
                  editor.selectAllText(1667209608);
               }

               return true;
            case 65:
               if(this.rHeld) {
                  editor.cutSelection(ClientUtils.getClipboard(2061055069), (byte)7);
               }

               return true;
            case 66:
               if(this.rHeld) {
                  editor.copySelectionTo(ClientUtils.getClipboard(-1783750614), 1085416209);
               }

               return true;
            case 67:
               if(this.rHeld) {
                  TextEditor.pasteSelectionOf(editor, ClientUtils.getClipboard(-363923761), (byte)58);
               }

               return true;
            case 84:
               // A getMaxWidth of 0 always types character code 10; otherwise code 10 is typed
               // only when qHeld is set and the editor reports multiple lines, and every other
               // case submits.
               if(editor.getMaxWidth((byte)-62) == 0) {
                  editor.handleKeyTyped6(10, (byte)67);
               } else if(this.qHeld && editor.hasMultipleLines(1067489989)) {
                  editor.handleKeyTyped6(10, (byte)70);
               } else {
                  // The submitScript entry is built for this.focus before releaseFocus nulls that
                  // field; swapping the two calls would build it for a null actor. Example: with
                  // getMaxWidth 5 and qHeld false, the submit entry is pushed to
                  // client.scriptQueue and then releaseFocus runs.
                  TextInputComponent runner = Actor.getScriptRunner(this.focus, 1260505102);
                  Entry entry = ScriptEventBuilderImpl.forActor(this.focus, 581175054).withArgs(runner.submitScript, 134218240).build(-323692984);
                  client.scriptQueue.push(entry);
                  this.releaseFocus((byte)-81);
               }

               return true;
            case 85:
               if(this.rHeld) {
                  editor.removePreviousLine((byte)-89);
               } else {
                  editor.backspace((byte)-45);
               }

               return true;
            case 96:
               if(this.rHeld) {
                  TextEditor.moveCaretToLineHead(editor, this.qHeld, (byte)6);
               } else {
                  editor.moveCaretWithSelect3(this.qHeld, (byte)-56);
               }

               return true;
            case 97:
               if(this.rHeld) {
                  editor.moveCaretPrevLine(this.qHeld, (byte)-102);
               } else {
                  editor.moveCaretWithSelect(this.qHeld, (byte)0);
               }

               return true;
            case 98:
               if(this.rHeld) {
                  editor.scrollYUp(158281673);
               } else {
                  editor.moveCaretPrevChar4(this.qHeld, 538115813);
               }

               return true;
            case 99:
               if(this.rHeld) {
                  editor.clampScrollY(1634327835);
               } else {
                  editor.moveCaretRight(this.qHeld, (byte)51);
               }

               return true;
            case 101:
               if(this.rHeld) {
                  TextEditor.deleteCurrentLineOf(editor, -271250241);
               } else {
                  editor.backspaceChar((byte)76);
               }

               return true;
            case 102:
               if(this.rHeld) {
                  editor.setCaretAtOrigin(this.qHeld, -2106130756);
               } else {
                  TextEditor.moveCaretToLineEndOf(editor, this.qHeld, 2146843379);
               }

               return true;
            case 103:
               if(this.rHeld) {
                  TextEditor.setCaretLineFlag(editor, this.qHeld, -553563482);
               } else {
                  TextEditor.moveToLineEnd(editor, this.qHeld, (byte)73);
               }

               return true;
            case 104:
               if(this.rHeld) {
                  editor.moveCaretByView(this.qHeld, -728341429);
               } else {
                  editor.moveCaretLeftBy(this.qHeld, (byte)0);
               }

               return true;
            case 105:
               if(this.rHeld) {
                  TextEditor.moveCaretTo(editor, this.qHeld, -900169021);
               } else {
                  editor.moveCaretPrevWord3(this.qHeld, 49178);
               }

               return true;
            default:
               return false;
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Unguarded copy of releaseFocus: drops focus, queues the runner's focusScript for the old
    * actor if it was marked focused, and clears the mark.
    */
   public void clearFocus() {
      if(null == this.focus) {
         return;
      }

      TextInputComponent runner = Actor.getScriptRunner(this.focus, -532362771);
      // Kept because focus is cleared next, yet the leave entry must still name the actor that had
      // it.
      Actor previous = this.focus;
      // Cleared before the runner check so focus drops even when the actor has no
      // TextInputComponent.
      this.focus = null;
      if(null == runner) {
         return;
      }

      // An actor whose focusState was never set, such as one focused while it lacked a runner,
      // gets no leave entry.
      if(runner.focusState.isFocused(2081491605) && null != runner.focusScript) {
         Entry entry = ScriptEventBuilderImpl.forActor(previous, -936931358).withArgs(runner.focusScript, 134218240).build(-590534993);
         client.scriptQueue.push(entry);
      }

      runner.focusState.setFocused(false, -924154542);
   }

   /**
    * Same press routing as isKeyDownCode without a guard: accepted codes 81 and 82 set held flags,
    * other accepted codes go to dispatchKey, and the result is consumesKey, or false with no focus
    * or no filter.
    */
   @Override
   public boolean isCodeB(int keyCode) {
      if(null == this.focus) {
         return false;
      } else {
         TextInputFilter filter = this.focus.getInputFilter(-904084654);
         if(filter == null) {
            return false;
         } else {
            if(filter.acceptsKey(keyCode, (byte)67)) {
               switch(keyCode) {
               case 81:
                  this.qHeld = true;
                  break;
               case 82:
                  this.rHeld = true;
                  break;
               default:
                  this.dispatchKey(keyCode, 19615114);
               }
            }

            return filter.consumesKey(keyCode, (byte)-5);
         }
      }
   }

   /**
    * Runs the editor command for keyCode on the focused actor's TextEditor and returns true when
    * the code is in its table. guard must be above -1379192919, which every caller in this class
    * meets; a smaller value raises IllegalStateException on the paths that test it. False comes
    * back with no focus, no editor, an editor that is not running, or an unlisted code.
    */
   boolean dispatchKey(int keyCode, int guard) {
      try {
         if(null == this.focus) {
            if(guard <= -1379192919) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            TextEditor editor = Actor.getTextEditor(this.focus, 542730721);
            if(editor != null) {
               if(guard <= -1379192919) {
                  throw new IllegalStateException();
               }

               // A TextEditor that exists but is not running takes no commands, and the key is
               // reported unhandled.
               if(TextEditor.isRunning(editor, 1657976294)) {
                  switch(keyCode) {
                  case 13:
                     this.releaseFocus((byte)-9);
                     return true;
                  case 48:
                     if(this.rHeld) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        editor.selectAllText(1839225060);
                     }

                     return true;
                  case 65:
                     if(this.rHeld) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        editor.cutSelection(ClientUtils.getClipboard(2025503814), (byte)38);
                     }

                     return true;
                  case 66:
                     if(this.rHeld) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        editor.copySelectionTo(ClientUtils.getClipboard(199321131), 1085416209);
                     }

                     return true;
                  case 67:
                     if(this.rHeld) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        TextEditor.pasteSelectionOf(editor, ClientUtils.getClipboard(654338029), (byte)21);
                     }

                     return true;
                  case 84:
                     // Same three-way choice as in dispatchKeyCommand: zero maximum width types
                     // code 10, qHeld with a multi-line editor types code 10 and returns early,
                     // and anything else submits.
                     if(editor.getMaxWidth((byte)-10) == 0) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        editor.handleKeyTyped6(10, (byte)81);
                     } else {
                        if(this.qHeld) {
                           if(guard <= -1379192919) {
                              throw new IllegalStateException();
                           }

                           if(editor.hasMultipleLines(1067489989)) {
                              editor.handleKeyTyped6(10, (byte)106);
                              // Returning here keeps the typed character from being followed by
                              // the submit below.
                              return true;
                           }
                        }

                        // Built while focus still holds the actor, before releaseFocus clears it.
                        TextInputComponent runner = Actor.getScriptRunner(this.focus, -47135073);
                        Entry entry = ScriptEventBuilderImpl.forActor(this.focus, 1508252400).withArgs(runner.submitScript, 134218240).build(1148882921);
                        client.scriptQueue.push(entry);
                        this.releaseFocus((byte)-9);
                     }

                     return true;
                  case 85:
                     if(this.rHeld) {
                        editor.removePreviousLine((byte)-36);
                     } else {
                        editor.backspace((byte)-73);
                     }

                     return true;
                  case 96:
                     if(this.rHeld) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        TextEditor.moveCaretToLineHead(editor, this.qHeld, (byte)-35);
                     } else {
                        editor.moveCaretWithSelect3(this.qHeld, (byte)-39);
                     }

                     return true;
                  case 97:
                     if(this.rHeld) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        editor.moveCaretPrevLine(this.qHeld, (byte)-70);
                     } else {
                        editor.moveCaretWithSelect(this.qHeld, (byte)0);
                     }

                     return true;
                  case 98:
                     if(this.rHeld) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        editor.scrollYUp(200455210);
                     } else {
                        editor.moveCaretPrevChar4(this.qHeld, 678688686);
                     }

                     return true;
                  case 99:
                     if(this.rHeld) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        editor.clampScrollY(1331040194);
                     } else {
                        editor.moveCaretRight(this.qHeld, (byte)51);
                     }

                     return true;
                  case 101:
                     if(this.rHeld) {
                        TextEditor.deleteCurrentLineOf(editor, -271250241);
                     } else {
                        editor.backspaceChar((byte)23);
                     }

                     return true;
                  case 102:
                     if(this.rHeld) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        editor.setCaretAtOrigin(this.qHeld, -2022082518);
                     } else {
                        TextEditor.moveCaretToLineEndOf(editor, this.qHeld, 2145241515);
                     }

                     return true;
                  case 103:
                     if(this.rHeld) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        TextEditor.setCaretLineFlag(editor, this.qHeld, -1241905485);
                     } else {
                        TextEditor.moveToLineEnd(editor, this.qHeld, (byte)36);
                     }

                     return true;
                  case 104:
                     if(this.rHeld) {
                        if(guard <= -1379192919) {
                           throw new IllegalStateException();
                        }

                        editor.moveCaretByView(this.qHeld, 206514673);
                     } else {
                        editor.moveCaretLeftBy(this.qHeld, (byte)0);
                     }

                     return true;
                  case 105:
                     if(this.rHeld) {
                        TextEditor.moveCaretTo(editor, this.qHeld, -2094694487);
                     } else {
                        editor.moveCaretPrevWord3(this.qHeld, 49178);
                     }

                     return true;
                  default:
                     return false;
                  }
               } else {
                  return false;
               }
            } else {
               return false;
            }
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "fo.ai(" + ')');
      }
   }

   /**
    * Flag-clearing handler like isCodeA: code 81 or 82 resets its flag and the result is false for
    * every code.
    */
   @Override
   public boolean isCodeE(int keyCode) {
      switch(keyCode) {
      case 81:
         this.qHeld = false;
         return false;
      case 82:
         this.rHeld = false;
         return false;
      default:
         return false;
      }
   }

   /**
    * Unguarded focus switch: a null actor releases focus; a different actor first triggers
    * releaseFocus, then becomes focus, and its runner, if any, queues focusScript only when not
    * already focused before being marked focused.
    */
   public void replaceFocus(Actor actor) {
      if(null != actor) {
         if(this.focus != actor) {
            this.releaseFocus((byte)-80);
            this.focus = actor;
         }

         TextInputComponent runner = Actor.getScriptRunner(actor, -457090509);
         if(null != runner) {
            if(!runner.focusState.isFocused(2114784166) && runner.focusScript != null) {
               Entry entry = ScriptEventBuilderImpl.forActor(actor, 2020826629).withArgs(runner.focusScript, 134218240).build(646678660);
               client.scriptQueue.push(entry);
            }

            runner.focusState.setFocused(true, -987721670);
         }
      } else {
         this.releaseFocus((byte)-28);
      }
   }

   /**
    * Plain accessor, as are getCurrentFocus, getFocusTarget and getActiveFocus; null means no
    * actor takes text input.
    */
   public Actor getFocus() {
      return this.focus;
   }

   public Actor getCurrentFocus() {
      return this.focus;
   }

   public static void applyFocus(InputFocus node, Actor actor) {
      if(node == null) {
         node.getFocus();
      }

      // Same switch as replaceFocus, applied to the given node instead of this.
      if(null != actor) {
         if(node.focus != actor) {
            node.releaseFocus((byte)-45);
            node.focus = actor;
         }

         TextInputComponent runner = Actor.getScriptRunner(actor, -1400601777);
         if(null != runner) {
            if(!runner.focusState.isFocused(1804632769) && runner.focusScript != null) {
               Entry entry = ScriptEventBuilderImpl.forActor(actor, 1541186596).withArgs(runner.focusScript, 134218240).build(-501532380);
               client.scriptQueue.push(entry);
            }

            runner.focusState.setFocused(true, 1976018520);
         }
      } else {
         node.releaseFocus((byte)-18);
      }
   }

   /**
    * Same effect as replaceFocus: passing the current focus again leaves it in place and queues
    * nothing once its runner is marked.
    */
   public void swapFocus(Actor actor) {
      if(null != actor) {
         if(this.focus != actor) {
            this.releaseFocus((byte)-2);
            this.focus = actor;
         }

         TextInputComponent runner = Actor.getScriptRunner(actor, 791829821);
         if(null != runner) {
            if(!runner.focusState.isFocused(1821095904) && runner.focusScript != null) {
               Entry entry = ScriptEventBuilderImpl.forActor(actor, 412066387).withArgs(runner.focusScript, 134218240).build(-579980563);
               client.scriptQueue.push(entry);
            }

            runner.focusState.setFocused(true, 62054697);
         }
      } else {
         this.releaseFocus((byte)-63);
      }
   }

   /**
    * Always returns false; flag and guard are not read.
    */
   @Override
   public boolean isFlagMatched(boolean flag, int guard) {
      try {
         return false;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "fo.aa(" + ')');
      }
   }

   public Actor getFocusTarget() {
      return this.focus;
   }

   /**
    * Same routing as isCodeB, with only the filter's byte arguments differing.
    */
   @Override
   public boolean isCodeC(int keyCode) {
      if(null == this.focus) {
         return false;
      } else {
         TextInputFilter filter = this.focus.getInputFilter(-904084654);
         if(filter == null) {
            return false;
         } else {
            if(filter.acceptsKey(keyCode, (byte)-11)) {
               switch(keyCode) {
               case 81:
                  this.qHeld = true;
                  break;
               case 82:
                  this.rHeld = true;
                  break;
               default:
                  this.dispatchKey(keyCode, -435351875);
               }
            }

            return filter.consumesKey(keyCode, (byte)-44);
         }
      }
   }

   @Override
   public boolean isCodeD(int keyCode) {
      if(null == this.focus) {
         return false;
      } else {
         TextInputFilter filter = this.focus.getInputFilter(-904084654);
         if(filter == null) {
            return false;
         } else {
            if(filter.acceptsKey(keyCode, (byte)27)) {
               switch(keyCode) {
               case 81:
                  this.qHeld = true;
                  break;
               case 82:
                  this.rHeld = true;
                  break;
               default:
                  this.dispatchKey(keyCode, 1594125290);
               }
            }

            return filter.consumesKey(keyCode, (byte)-115);
         }
      }
   }

   /**
    * Same routing as isCodeB and isCodeD; dispatchKey's result is again ignored in favour of
    * consumesKey.
    */
   @Override
   public boolean isCodeG(int keyCode) {
      if(null == this.focus) {
         return false;
      } else {
         TextInputFilter filter = this.focus.getInputFilter(-904084654);
         if(filter == null) {
            return false;
         } else {
            if(filter.acceptsKey(keyCode, (byte)-88)) {
               switch(keyCode) {
               case 81:
                  this.qHeld = true;
                  break;
               case 82:
                  this.rHeld = true;
                  break;
               default:
                  this.dispatchKey(keyCode, 2051838707);
               }
            }

            return filter.consumesKey(keyCode, (byte)-105);
         }
      }
   }

   /**
    * Drops the focus (the text-input target), queueing its leave script: releaseFocus under the
    * name TypeFourNode.processTarget calls on client.renderQueue for a null target.
    */
   public void flushPending(byte guard) {
      this.releaseFocus(guard);
   }

   /**
    * Gives actor the focus, queueing its gain script: setFocus under the name
    * TypeFourNode.processTarget calls on client.renderQueue for an editable target.
    */
   public void queueTarget(Actor actor, byte guard) {
      this.setFocus(actor, guard);
   }

   /**
    * The main release path: it clears focus, queues the departed actor's focusScript if its runner
    * was marked focused and has one, and then clears the mark. guard must be below 6 or
    * IllegalStateException is thrown; every fixed value passed in this class is negative. With no
    * focus it returns at once.
    */
   public void releaseFocus(byte guard) {
      try {
         if(null == this.focus) {
            if(guard >= 6) {
               throw new IllegalStateException();
            }

            return;
         }

         TextInputComponent runner = Actor.getScriptRunner(this.focus, -1093574487);
         // Captured first because the leave entry is built after focus is nulled.
         Actor previous = this.focus;
         // Nulled before any check so even an actor without a runner loses focus.
         this.focus = null;
         if(null == runner) {
            if(guard >= 6) {
               throw new IllegalStateException();
            }

            return;
         }

         // Only a runner that was marked focused gets a leave entry, and the same focusScript
         // field serves for both gaining and losing focus.
         if(runner.focusState.isFocused(1757864818)) {
            if(guard >= 6) {
               throw new IllegalStateException();
            }

            if(null != runner.focusScript) {
               if(guard >= 6) {
                  throw new IllegalStateException();
               }

               Entry entry = ScriptEventBuilderImpl.forActor(previous, -1764386258).withArgs(runner.focusScript, 134218240).build(1029079972);
               client.scriptQueue.push(entry);
            }
         }

         // Cleared even when no script was queued, so a later focus call on this actor runs its
         // gain step again.
         runner.focusState.setFocused(false, 1327896228);
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "fo.ae(" + ')');
      }
   }

   /**
    * Character path: the char must pass AssetLoader.isPrintableChar, and the editor must exist and
    * be running, and the filter must exist; then acceptsChar decides whether the char reaches
    * handleKeyTyped6, and consumesChar alone decides the result.
    */
   @Override
   public boolean isCharHeld(char character) {
      if(null == this.focus) {
         return false;
      } else if(!AssetLoader.isPrintableChar(character, (byte)11)) {
         return false;
      } else {
         TextEditor editor = Actor.getTextEditor(this.focus, 1983710796);
         if(editor != null && TextEditor.isRunning(editor, 1678753905)) {
            TextInputFilter filter = this.focus.getInputFilter(-904084654);
            if(null == filter) {
               return false;
            } else {
               if(TextInputFilter.acceptsChar(filter, character, 1415846134)) {
                  editor.handleKeyTyped6(character, (byte)125);
               }

               return filter.consumesChar(character, (byte)23);
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Flag-clearing handler matching isCodeA and isCodeE; it never reports the key as handled.
    */
   @Override
   public boolean isCodeF(int keyCode) {
      switch(keyCode) {
      case 81:
         this.qHeld = false;
         return false;
      case 82:
         this.rHeld = false;
         return false;
      default:
         return false;
      }
   }

   /**
    * Same as isCharHeld, except that guard must be 0: any other value raises IllegalStateException
    * on the first path tested, including when there is no focus.
    */
   @Override
   public boolean isCharPressed(char character, byte guard) {
      try {
         if(null == this.focus) {
            if(guard != 0) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if(!AssetLoader.isPrintableChar(character, (byte)10)) {
            if(guard != 0) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            TextEditor editor = Actor.getTextEditor(this.focus, -2128893318);
            if(editor != null) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               if(TextEditor.isRunning(editor, 295555211)) {
                  TextInputFilter filter = this.focus.getInputFilter(-904084654);
                  if(null == filter) {
                     if(guard != 0) {
                        throw new IllegalStateException();
                     }

                     return false;
                  } else {
                     if(TextInputFilter.acceptsChar(filter, character, 1024204819)) {
                        editor.handleKeyTyped6(character, (byte)29);
                     }

                     return filter.consumesChar(character, (byte)24);
                  }
               }
            }

            return false;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "fo.ap(" + ')');
      }
   }

   /**
    * Always false; flag is not read, and isToggledAlt below behaves the same.
    */
   @Override
   public boolean isToggled(boolean flag) {
      return false;
   }

   @Override
   public boolean isToggledAlt(boolean flag) {
      return false;
   }

   /**
    * Clears the held flag like isCodeA; guard is not read and the result is false for every code.
    */
   @Override
   public boolean isKeyPairMatch(int keyCode, int guard) {
      try {
         switch(keyCode) {
         case 81:
            this.qHeld = false;
            return false;
         case 82:
            this.rHeld = false;
            return false;
         default:
            return false;
         }
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "fo.aj(" + ')');
      }
   }

   /**
    * The menu-row identifier of a sub-option: its sub-op id in the high bits and the entity id (or
    * slot) in the low 16, the same packing as packPair, under the name the sub-option lister
    * (MenuActions.showMenuOptions) calls.
    */
   static int computeOffset(int subOpId, int low, byte guard) {
      return packPair(subOpId, low, guard);
   }

   /**
    * Shifts high into the upper 16 bits and ORs low into the lower 16. Example: packPair(3, 7)
    * gives 3 << 16 = 196608, OR 7 = 196615. low must lie in 0 to 65535: a negative low
    * sign-extends, so its OR sets every upper bit (low -1 yields -1 for any high), and bits of
    * high above bit 15 are shifted out.
    */
   static int packPair(int high, int low, byte guard) {
      try {
         return high << 16 | low;
      } catch (RuntimeException exception) {
         throw ErrorWrapper.wrapException(exception, "fo.fh(" + ')');
      }
   }

   public Actor getActiveFocus() {
      return this.focus;
   }

   public InputFocus() {
      this.qHeld = false;
   }
}
